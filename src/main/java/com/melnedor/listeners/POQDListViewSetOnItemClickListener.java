/*
 * Turns a click on a list row into navigation, with behavior chosen by the tag string given at
 * construction. Either constructor stores the context and tag and registers the instance as the
 * list's click listener, so creating it is enough. onItemClick tests the tag in order: added
 * subscriptions, subscription lists, live, user information, the user menu, special topics, then a
 * fallback for news rows. Most branches read row data from child TextViews of the clicked view and
 * copy title, content, link and image into the static Share fields of POQDConstant. They then
 * start an activity through POQDActivityMethod.
 */
package com.melnedor.listeners;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDSubscribeListAdapterLogical;
import com.melnedor.utils.POQDActivityMethod;
import com.melnedor.utils.POQDBaseActivityTools;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.minezo.activity.LiveDetail;
import com.minezo.activity.LoginActivity;
import com.minezo.activity.POQDFeedBackActivity;
import com.minezo.activity.POQDMyCollectionActivity;
import com.minezo.activity.POQDMyInformationActivity;
import com.minezo.activity.POQDSpecialTopicsActivity;
import com.minezo.activity.POQDSubscribeWebViewActivity;
import com.minezo.activity.PicDetailActivity;
import com.minezo.activity.R;

/**
 * 
 * 功能：点击ListView某一行的时候做出某种反应 ，activity或者fragment的onCreate()方法中可以调用该类
 */
public class POQDListViewSetOnItemClickListener implements AdapterView.OnItemClickListener {
	/** 上下文 */
	private Context context;
	/** 列表标识 */
	private String listViewMessage;
	/** 普通List */
	ListView listView;
	/** 滑动List */
	private WalkCloudsRefreshListView refreshListView;

	public POQDListViewSetOnItemClickListener(Context context, ListView listView,
			String listViewMessage) {
		this.context = context;
		this.listView = listView;
		this.listViewMessage = listViewMessage;
		listView.setOnItemClickListener(this);// 记得调用setOnItemClickListener()
	}

	/**
	 * Works like the ListView form but for the refresh list; the other list field stays null, and
	 * onItemClick reads neither field.
	 */
	public POQDListViewSetOnItemClickListener(Context context,
			WalkCloudsRefreshListView refreshListView, String listViewMessage) {
		this.context = context;
		this.refreshListView = refreshListView;
		this.listViewMessage = listViewMessage;
		refreshListView.setOnItemClickListener(this);// 记得调用setOnItemClickListener()
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		/**
		 * 订阅——我的订阅
		 */
		if (listViewMessage.equals(POQDConstant.POQDAddSubscribe)) {
			// The adapter item itself is the author id string, appended to the channel list URL;
			// an item "42" gives POQDAuthorChannelListUrl followed by "42", opened with the flag
			// "false".
			String ID = (String) parent.getItemAtPosition(position);
			String urlString = POQDConstant.POQDAuthorChannelListUrl + ID;
			String titlename = "订阅标题";
			POQDActivityMethod.startActivityIntent(context,
					POQDSubscribeWebViewActivity.class, urlString, titlename,
					"false");
		} else if (listViewMessage.equals(POQDConstant.SubscribeListMessage[1])
				|| listViewMessage.equals(POQDConstant.SubscribeListMessage[0])) {
			String urlString;
			String titlename;
			String contype=""; // 指定是否是特殊订阅
			// Row data comes from the static model list filled by the subscription adapter logic,
			// indexed at position - 1, so clicking position 1 reads model 0. A model whose
			// description is exactly "订阅大标题" is a heading and opens its channel list; any other
			// model opens its detail page and fills the Share fields.
			if (POQDSubscribeListAdapterLogical.getSubscribeModels.get(position - 1)
					.getDescription().equals("订阅大标题")) { // 订阅标题
				urlString = POQDConstant.POQDAuthorChannelListUrl
						+ POQDSubscribeListAdapterLogical.getSubscribeModels
								.get(position - 1).getId();
				titlename = "订阅标题";
			} else {// 订阅内容
				urlString = POQDConstant.POQDDetailsUrl
						+ POQDSubscribeListAdapterLogical.getSubscribeModels
								.get(position - 1).getId();
				 contype = POQDSubscribeListAdapterLogical.getSubscribeModels
						.get(position - 1).getContype();
				titlename = "订阅内容";
				POQDConstant.ShareTitleString = POQDSubscribeListAdapterLogical.getSubscribeModels
						.get(position - 1).getTitle();
				POQDConstant.ShareContent = POQDSubscribeListAdapterLogical.getSubscribeModels
						.get(position - 1).getDescription();
				// replaceAll treats "api" as a regex and replaces every occurrence in the URL, so
				// a detail URL containing "/api/" becomes "/m/"; any other "api" in the string is
				// changed as well.
				POQDConstant.ShareLinkUrl = urlString.replaceAll("api", "m");
				POQDConstant.ShareImageUrl = POQDSubscribeListAdapterLogical.getSubscribeModels
						.get(position - 1).getLitpic();
			}
			// contype stays "" for heading rows and carries the model's content type for detail
			// rows.
			POQDActivityMethod.startSubscribebIntent(context,
					POQDSubscribeWebViewActivity.class, urlString, titlename,
					contype);
			/**
			 * 直播
			 */
		} else if (listViewMessage.equals(POQDConstant.POQDLiveName)) {
			// For live rows, the share link is the live page base with "api" swapped for "m",
			// followed by the text of the hidden id view; that same id is passed to LiveDetail.
			TextView titleTextView = (TextView) view
					.findViewById(R.id.listview_local_item_title);
			TextView desc_titleTextView = (TextView) view
					.findViewById(R.id.listview_local_item_desc_title);
			TextView imgurlTextView = (TextView) view
					.findViewById(R.id.listview_local_item_img_url);
			TextView listview_live_item_id = (TextView) view
					.findViewById(R.id.listview_live_item_id);
			POQDConstant.ShareTitleString = titleTextView.getText().toString();
			POQDConstant.ShareContent = desc_titleTextView.getText().toString();
			POQDConstant.ShareLinkUrl = "http://news.example/api/zhibo.aspx?category=".replaceAll("api", "m")
					+ listview_live_item_id.getText();
			Log.i("wan_fz", "POQDConstant.ShareLinkUrl is-----"+POQDConstant.ShareLinkUrl);
			POQDConstant.ShareImageUrl = imgurlTextView.getText().toString();

			POQDActivityMethod.startActivityIntent(context, LiveDetail.class,
					listview_live_item_id.getText().toString());// 点击单行的时候，搬运了ID，这个值在进入详情时判断所要解析的url

			/**
			 * user界面
			 */
		} else if (listViewMessage.equals(POQDConstant.POQDMyListMessageItem[0])) {
			// Share content repeats the title, and the image is reset to "" so no image from an
			// earlier click stays in the static field.
			TextView titleTextView = (TextView) view
					.findViewById(R.id.listview_information_layout_title_desc);
			TextView linkTextView = (TextView) view
					.findViewById(R.id.listview_information_layout_link);
			POQDConstant.ShareTitleString = titleTextView.getText().toString();
			POQDConstant.ShareContent = titleTextView.getText().toString();
			POQDConstant.ShareLinkUrl = linkTextView.getText().toString().replaceAll("api", "m");
			POQDConstant.ShareImageUrl = "";
			// 资料界面
			POQDActivityMethod.startActivityIntent(context,
					POQDSubscribeWebViewActivity.class, linkTextView
							.getText().toString(),
					context.getText(com.qdxwView.R.string.app_name).toString());
		} else if (listViewMessage.equals("activity_user_layout_listview")) {
			// For the user menu the adapter item is the menu label. Each of the five ifs compares
			// it with one entry of POQDMyListMessageItem, and every one that matches runs.
			String itemName = (String) parent.getItemAtPosition(position);
			// 资料界面
			if (itemName.equals(POQDConstant.POQDMyListMessageItem[0])) {
				POQDActivityMethod.doActivity(context,
						POQDMyInformationActivity.class);

			}
			// 收藏界面
			if (itemName.equals(POQDConstant.POQDMyListMessageItem[1])) {
				if (POQDConstant.LoginUserID.equals("")) { // 进入收藏页面时首先判断是否登录，如果没有登录，进入登录界面
					POQDActivityMethod.doActivity(context, LoginActivity.class);
				} else {
					POQDActivityMethod.doActivity(context,
							POQDMyCollectionActivity.class);
				}
			}
			if (itemName.equals(POQDConstant.POQDMyListMessageItem[2])) {
				// Clearing the cache deletes a directory under external storage named by the
				// numeric id of a drawable resource, then shows a toast.
				POQDBaseActivityTools.deleteDirectory(Environment
						.getExternalStorageDirectory() + "/"
						+ R.drawable.default_image_camera_little);

				Toast.makeText(context, "清除缓存成功", 2 * 1000).show();
			}
			// 反馈
			if (itemName.equals(POQDConstant.POQDMyListMessageItem[3])) {
				POQDActivityMethod.doActivity(context,
						POQDFeedBackActivity.class);

			}
			// 问卷调查
			if (itemName.equals(POQDConstant.POQDMyListMessageItem[4])) {
				// The survey entry opens a fixed URL in the web view activity, titled with the
				// survey label.
				POQDActivityMethod.startActivityIntent(context,
						POQDSubscribeWebViewActivity.class,
						POQDConstant.POQDMyMessageUrlString,
						POQDConstant.POQDMyListMessageItem[4], "false");
			}

			/**
			 * 专题
			 */
		} else if (listViewMessage.equals("专题")) {
			// Topic rows read title, summary and link views; the link with "api" replaced becomes
			// the share URL, while the unchanged link is the one opened.
			TextView titleTextView = (TextView) view
					.findViewById(R.id.listview_special_topics_layout_title);
			TextView desctitleTextView = (TextView) view
					.findViewById(R.id.listview_special_topics_layout_desc_content);
			TextView linkTextView = (TextView) view
					.findViewById(R.id.listview_special_topics_item_line);
			POQDConstant.ShareTitleString = titleTextView.getText().toString();
			POQDConstant.ShareContent = desctitleTextView.getText().toString();
			POQDConstant.ShareLinkUrl = linkTextView.getText().toString().replaceAll("api", "m");
			Log.i("wan", "POQDConstant.POQDSpecialTopicsMap is "
					+ POQDConstant.POQDSpecialTopicsMap.toString());
			Log.i("wan", "ShareTitleString " + POQDConstant.ShareTitleString);
			Log.i("wan", "ShareLinkUrlis " + POQDConstant.ShareLinkUrl);

			POQDConstant.ShareImageUrl = "";
			POQDActivityMethod.startActivityIntent(context,
					POQDSubscribeWebViewActivity.class, linkTextView
							.getText().toString(),
					context.getText(com.qdxwView.R.string.app_name).toString());
			/**
			 * 其它界面, 但是这个会包括有图时的图片详情页面跳转
			 */
		} else {
			// Each clicked row must contain all these child views, including the nested
			// listview_local_pic_item layout, because the chained findViewById and getText calls
			// run without null checks.
			ImageView listview_pic_item_left = (ImageView) view
					.findViewById(R.id.listview_local_pic_item)
					.findViewById(R.id.listview_threepic_item_pic_left);
			/**
			 * 文章title
			 */
			TextView titleTextView = (TextView) view
					.findViewById(R.id.listview_local_item_title);
			/**
			 * 文章得摘要
			 */
			TextView desc_titleTextView = (TextView) view
					.findViewById(R.id.listview_local_item_desc_title);
			/**
			 * 文章的url
			 */
			TextView urlLinkTextView = (TextView) view
					.findViewById(R.id.listview_local_item_urlLink);
			/**
			 * 文章的img_url
			 */
			TextView imgurlTextView = (TextView) view
					.findViewById(R.id.listview_local_item_img_url);
			/**
			 * 识别测试新闻/直播
			 */
			TextView listview_local_item_news_type = (TextView) view
					.findViewById(R.id.listview_local_item_news_type);
			/** 测试图集的 */
			ImageView listview_local_pic_item_imageView = (ImageView) view
					.findViewById(R.id.listview_local_pic_item)
					.findViewById(R.id.listview_threepic_item_pic_item_img);
			/** listview_live_item_id */
			TextView listview_live_item_id = (TextView) view
					.findViewById(R.id.listview_live_item_id);
			// The row's hidden id is stored globally as LoginNewsID before any branch is chosen,
			// so it is set on every fallback click.
			POQDConstant.LoginNewsID = listview_live_item_id.getText().toString();
			/** 专题id */
			TextView zhuanTiTextView = (TextView) view
					.findViewById(R.id.listview_local_item_zhuanti);

			/**
			 * 供分享使用的
			 */
			POQDConstant.ShareTitleString = titleTextView.getText().toString();
			// These defaults come from the generic row views; the live and picture branches below
			// overwrite the link, and the picture branch also overwrites title and content.
			POQDConstant.ShareContent = desc_titleTextView.getText().toString();
			POQDConstant.ShareLinkUrl = urlLinkTextView.getText().toString().replaceAll("api", "m");
			POQDConstant.ShareImageUrl = imgurlTextView.getText().toString();
			/**
			 * tuji中的url
			 */
			TextView listview_pic_item_record_item_post_tuji = (TextView) view
					.findViewById(R.id.listview_pic_item_record_item_post_tuji);
			// The news-type text picks the path. Exactly two spaces marks a live item and exactly
			// three spaces a special topic; anything else is an article. For example, "  " opens
			// LiveDetail with the row id and shares the live page link.
			if (listview_local_item_news_type.getText().toString().equals("  ")) {// 直播

				POQDConstant.ShareLinkUrl = "http://news.example/api/zhibo.aspx?category=".replaceAll("api", "m")
						+ listview_live_item_id.getText();// 这里需要打开的是直播详情页面
				Log.i("wan_fz", "分享的直播地址是---"+POQDConstant.ShareLinkUrl);
				POQDActivityMethod.startActivityIntent(context, LiveDetail.class,
						listview_live_item_id.getText().toString());// 点击单行的时候，搬运了ID，这个值在进入详情时判断所要解析的url
			} else {// 新闻
					// 带有图集
				if (listview_local_pic_item_imageView.getVisibility() == View.VISIBLE
						|| listview_pic_item_left.getVisibility() == View.VISIBLE) {
					// Picture rows, where either picture view is visible, share the title from the
					// picture title view, with content copied from it. They open PicDetailActivity
					// with the gallery URL from the hidden tuji view and that title.
					TextView urlLin = (TextView) view
							.findViewById(R.id.listview_local_item_urlLink);
					POQDConstant.ShareLinkUrl = urlLin.getText().toString().replaceAll("api", "m");
					TextView titleTextPicView = (TextView) view
							.findViewById(R.id.listview_threepic_item_pic_item_title);
					POQDConstant.ShareTitleString = titleTextPicView.getText()
							.toString();
					POQDConstant.ShareContent = POQDConstant.ShareTitleString;
					POQDActivityMethod.startActivityIntent(context,
							PicDetailActivity.class,
							listview_pic_item_record_item_post_tuji.getText()
									.toString(), titleTextPicView.getText()
									.toString());
				} else {// 普通新闻
					if (listview_local_item_news_type.getText().toString()
							.equals("   ")) {// 专题
						// The topic id reaches the next screen only through the static
						// POQDSpecialTopicsID field; doActivity is given no extra data.
						POQDConstant.POQDSpecialTopicsID = zhuanTiTextView.getText()
								.toString();
						POQDActivityMethod.doActivity(context,
								POQDSpecialTopicsActivity.class);
					} else {// 普通新闻

						// A list tagged with the collection label POQDMyListMessageItem[1] opens
						// the article through startCollectActivityIntent with a trailing "1".
						if (listViewMessage.equals(POQDConstant.POQDMyListMessageItem[1])) {
							POQDActivityMethod.startCollectActivityIntent(
									context,
									POQDSubscribeWebViewActivity.class,
									urlLinkTextView.getText().toString(),
									context.getString(com.qdxwView.R.string.app_name),"1");
						} else if (listViewMessage.equals("专题二级列表")) {
							Log.i("item_click", "2:" + "进入了专题二级列表"
									+ position);
							// In the secondary topic list a click at position 1 opens nothing;
							// other positions open the article the same way as the default case.
							if (position != 1) {
								POQDActivityMethod.startActivityIntent(context,
										listview_live_item_id.getText().toString(),
										POQDSubscribeWebViewActivity.class,
										urlLinkTextView.getText().toString(),
										context.getString(com.qdxwView.R.string.app_name));
							}

						} else {
							Log.i("item_click", "0:"
									+ urlLinkTextView.getText().toString());
							// Default article path: passes the row id, the web view activity, the
							// article link and the app name as title.
							POQDActivityMethod.startActivityIntent(context,
									listview_live_item_id.getText().toString(),
									POQDSubscribeWebViewActivity.class,
									urlLinkTextView.getText().toString(),
									context.getString(com.qdxwView.R.string.app_name));
						}
					}
				}
			}

		}

	}

}
