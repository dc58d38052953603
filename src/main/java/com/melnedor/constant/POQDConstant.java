/*
 * Process-wide static state shared by activities, fragments, listeners and adapters. It holds
 * share text, login fields, server address pieces, list labels, channel data, page bookkeeping and
 * shared adapters. Nothing here is synchronized, and values last until code overwrites them or the
 * process ends. Readers and writers agree only by field name, so a renamed or retyped field must
 * be changed at every use.
 */
package com.melnedor.constant;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.melnedor.adapters.POQDLocalListAdapter;
import com.melnedor.models.POQDClassifiedOneLayerModel;
import com.qdxwModel.afinal.bitmap.FinalBitmap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 全局常量与共享状态：分享内容、登录状态、接口地址、列表标识、频道数据
 */
public class POQDConstant {

	/** 分享 */
	public static String ShareTitleString = "";
	public static String ShareContent = "";
	public static String ShareLinkUrl = "";
	public static String ShareImageUrl = "";

	/** 登录状态：LoginUserID 为空表示未登录 */
	public static String LoginUserID = "";
	/**
	 * The collect action checks only LoginUserID, not this field or LoginPass.
	 */
	public static String LoginUserName = "";
	public static String LoginPass = "";
	/** 当前新闻的ID（评论、收藏用） */
	public static String LoginNewsID = "";

	/** 接口地址 */
	public static String POQDNewsTwoPartUrl = "&category=";
	/**
	 * Already carries the sports channel, so it ends an address the same way POQDNewsTwoPartUrl
	 * followed by 体育 would.
	 */
	public static String POQDSportsModuleIDUrl = "&category=体育";
	/**
	 * Ends in page=, so the page number must be appended right after it.
	 */
	public static String NEWSCOMMENTLISTURLString = "http://news.example/api/comments.ashx?action=list&page=";
	/**
	 * The comment-add address is built from this part, then the text, USER_COMMENTTWOPART, the
	 * post id, USER_COMMENTHREEPART and finally the user id.
	 */
	public static String USER_COMMENTONEPART = "http://news.example/api/comments.ashx?action=add&content=";
	public static String USER_COMMENTTWOPART = "&post_id=";
	public static String USER_COMMENTHREEPART = "&user_id=";
	public static String NewsCommetCount = "http://news.example/api/comments.ashx?action=count";
	/**
	 * Register and login use the same endpoint.
	 */
	public static String USER_REGISTER_URL = "http://news.example/api/user.ashx";
	public static String USER_LOGIN_URL = "http://news.example/api/user.ashx";
	public static String POQDMyCollectionUrlStringOnePart = "http://news.example/api/collect.ashx?action=list&page=";
	/**
	 * The collection-list address continues with a page number, then this part, then the user id.
	 * Collect reuses this part after the news id.
	 */
	public static String POQDMyCollectionUrlStringTwoPart = "&user_id=";
	public static String POQDCollectUrlString = "http://news.example/api/collect.ashx?action=add&post_id=";
	public static String POQDMyPushMessageUrlString = "http://news.example/api/message.ashx?action=list&page=";
	public static String POQDMyMessageUrlString = "http://news.example/api/survey.aspx";
	public static String POQDRecommendSubscriptionUrl = "http://news.example/api/subscribe.ashx?action=list&page=";
	public static String POQDAuthorChannelListUrl = "http://news.example/api/author.aspx?id=";
	public static String POQDDetailsUrl = "http://news.example/api/content.aspx?id=";
	public static String POQDRecommendedUrlString = "http://news.example/api/recommend.aspx?num=";
	public static String POQDLiveDetailUrl = "http://news.example/api/zhibo.aspx?category=";
	public static String POQDWeatherUrl = "http://news.example/api/weather.ashx";
	public static String POQDTujiUrl = "http://news.example/api/tuji.ashx?id=";
	public static String POQDFeedBackUrl = "http://news.example/api/feedback.ashx";
	/** 推荐码，拼在推荐地址之后 */
	public static String RecommendedNum = "";

	/** 列表标识 */
	public static String POQDLiveName = "直播";
	/**
	 * Also used as the list label for the my-subscriptions list, so item clicks there are told
	 * which list they came from.
	 */
	public static String POQDAddSubscribe = "我的订阅";
	public static String[] SubscribeListMessage = { "订阅", "最新订阅" };
	public static String[] POQDMyListMessageItem = { "我的消息", "我的收藏", "清除缓存", "意见反馈", "问卷调查" };

	/** 频道：首页显示的频道（顺序可由用户修改）、全部频道 */
	public static String[] POQHorizontalScrollViewTitle = { "头条", "本地", "体育", "互动" };
	/**
	 * POQDBaseFragment.getPosition returns indexes into this array, so reordering the array
	 * changes those positions. For example, 财经 is at 3.
	 */
	public static String[] POQDAllTitle = { "头条", "本地", "直播", "财经", "体育", "互动", "娱乐", "科技" };
	public static ArrayList<String> POQChanelList = new ArrayList<String>();
	/**
	 * Set by POQDMainBaseActivity.initData from channel.json, and null until that runs.
	 */
	public static POQDClassifiedOneLayerModel channelRoot;
	public static ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Unlike the other maps, this one starts null, so it must be assigned before any get or put.
	 */
	public static HashMap<String, String> TitleMessageHashMap;

	/** 每个列表开始时的页码，键为列表标识；翻页的页码由各列表的 POQDListViewSetOnRefreshListener 记录 */
	public static HashMap<String, Integer> PageHashMap = new HashMap<String, Integer>();

	/** 列表大图、广告图 */
	public static String[] ViewPagerNewsID = new String[7];
	/**
	 * These fixed arrays hold seven slots each, which limits how many entries they can keep.
	 */
	public static String[] ADViewPagerNewsID = new String[7];
	public static int[] Post_cart = new int[7];
	public static int[] post_cart = new int[7];
	public static String[] POQDPIcDetailsTitleStrings = new String[7];
	public static String[] POQDPIcDetailsTujiStrings = new String[7];
	public static String[] picDetailsTitleStrings = new String[7];
	public static String[] picDetailsTujiStrings = new String[7];
	/** 链接 -> 新闻ID */
	public static HashMap<String, Integer> ViewPagerCountMap = new HashMap<String, Integer>();
	/** 链接 -> 新闻类型 */
	public static HashMap<String, String> ViewPagerCountPost_cartMap = new HashMap<String, String>();

	/** 共享的适配器 */
	public static POQDLocalListAdapter POQDSpecialTopicsAdapter;
	public static POQDLocalListAdapter SportsListAdapter;
	/**
	 * Typed as FragmentPagerAdapter, so it can hold a POQDSubscribeAdapter or any other pager
	 * adapter.
	 */
	public static FragmentPagerAdapter POQDSubscribeAdapter;
	/** true：第一页（替换列表），false：下一页（追加到列表） */
	public static boolean AdapterRefresh = true;

	/** 图片加载，启动时创建一次 */
	public static FinalBitmap finalBitmap;

	/** 专题 */
	public static String POQDSpecialTopicsID = "";
	public static HashMap<String, String> POQDSpecialTopicsMap = new HashMap<String, String>();
}
