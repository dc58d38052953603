/*
 * Holds the app's shared constants: request parameter names, JSON field keys, preference keys,
 * page sizes and a few server addresses, grouped into nested static classes by feature. No logic
 * runs here. Every field is a public static final literal or a join of literals, so Java inlines
 * it into each class that reads it. A changed value only takes effect in callers that are
 * recompiled.
 */
package com.melnedor.utils;

public class ConstValues {
	/**
	 * A full address, unlike the PARAMETER_ constants below, which are bare key strings.
	 */
	public static final String SERVER_VER_TXT = "http://app.update-host.example/d/ver.txt";
	public static final int PAGE_SIZE = 20;
	public static final int POTO_PAGE_SIZE = 10;
	// 参数名称
	public static final String PARAMETER_GLOBAL = "a";
	public static final String PARAMETER_NAME = "param";
	/**
	 * Unlike its neighbours, this is a whole query rather than a name: action list, 20 per page,
	 * first page, category 本地. The 20 matches PAGE_SIZE but is written into the string, so
	 * changing PAGE_SIZE leaves this query as it is.
	 */
	public static final String PARAMETER_TYPE = "posts.ashx?action=list&per=20&page=1&category=本地";
	public static final String PARAMETER_KEY = "key";
	public static final String PARAMETER_BIT4 = "bit4";
	public static final String PARAMETER_ID = "id";
	public static final String PARAMETER_CID = "cid";
	/**
	 * The name says page count but the value is pid, so code using this constant sends or reads
	 * the key pid.
	 */
	public static final String PARAMETER_PAGECOUNT = "pid";
	public static final String PARAMETER_USER_NAME = "username";
	// 读取云端二维码返回值类型
	public static final String PARAMETER_PID_TYPE = "type";
	// 下载文件存储目录名
	public static final String DOWNLOAD_ROOT_PATH_NAME = "qdqss_down_file";
	public static final String NEWS_TYPE_NAME = "newslist"; // 新闻列表
	public static final String PIC_TYPE_NAME = "tujilist"; // 美图列表
	public static final String PIC_DETAIL_TYPE_NAME = "photolist"; // 美图详情列表（本地主页跳入）
	/**
	 * Both thresholds are plain ints with no unit in their type; their meaning comes from the
	 * values they are compared with.
	 */
	public static final int MINVELOCITY = 1000;// 最小的甩动的速度
	public static final int VERTICALMINDISTANCE = 100;// 滑动最小的距离

	public static final String PASSWORD = "password";
	/**
	 * The old-password key differs from PASSWORD only by the _old suffix, so the two never
	 * collide.
	 */
	public static final String PASSWORD_OLD = "password_old";

	public static final String FRIST_USE = "fristUse";
	public static final String FRIST_USE_CODE = "fristUse_code";

	/**
	 * NEWS_IMAGE and NEWS_IMG_LIST carry different strings, picurl and imgurl, although both
	 * comments call them an image address.
	 */
	public static final class jsonNewsValues {
		// 新闻列表
		public static final String NEWS_ID = "id";
		public static final String NEWS_TITLE = "title"; // 标题
		public static final String NEWS_DESC_TITLE = "describe"; // 简要标题
		public static final String NEWS_DATE = "published"; // 发布时间
		public static final String NEWS_LAIYUAN = "laiyuan"; // 来源
		public static final String NEWS_COMMENT_COUNT = "count"; // 评论数
		public static final String NEWS_IMAGE = "picurl"; // 图片地址
		public static final String NEWS_PIC_COUNT = "n"; // 图块数量
		public static final String NEWS_LINKURL = "linkurl"; // 链接地址
		public static final String NEWS_CONTENT = "content"; // 新闻内容
		public static final String NEWS_IMG_LIST = "imgurl";// 图片地址
		public static final String NEWS_KEY = "key";
	}

	/**
	 * This class repeats four keys of jsonNewsValues with the same strings (id, title, picurl, n).
	 * A change to one class does not update the other.
	 */
	public static final class jsonNewsPicValues {
		public static final String NEWS_ID = "id";
		public static final String NEWS_TITLE = "title"; // 标题
		public static final String NEWS_IMAGE = "picurl";
		public static final String NEWS_COUNT = "n";
	}

	/**
	 * Some names here share a value: CARD_TEL and MMS_TEL are both tel, so a key alone cannot show
	 * which section it belongs to. WALK_ADDRESS, addressW, is kept distinct from CARD_ADDRESS.
	 */
	public static final class jsonCloudEditValue {
		// 微名片
		public static final String CARD_NAME = "name";
		public static final String CARD_DANWEI = "d";
		public static final String CARD_ZHIWU = "z";
		public static final String CARD_TEL = "tel";
		public static final String CARD_MAIL = "mail";
		public static final String CARD_QQ = "qq";
		public static final String CARD_WEIBO = "weibo";
		public static final String CARD_URL = "url";
		public static final String CARD_ADDRESS = "address";
		// 微短信
		public static final String TYPE = "t";
		public static final String MMS_TEL = "tel";
		public static final String MMS_CONTENT = "content";
		// 微行程
		public static final String WALK_ALL_FLAG = "f";
		public static final String WALK_TITLE = "title";
		public static final String WALK_START_TIME = "s_t";
		public static final String WALK_START_DAY = "s_d";
		public static final String WALK_END_TIME = "e_t";
		public static final String WALK_END_DAY = "e_d";
		public static final String WALK_REMARK = "remark";
		public static final String WALK_ADDRESS = "addressW";

		public static final String OTHER = "o";
	}

	public static final class jsonFoodValues {
		/**
		 * The shop id key here is sid, not the plain id used by most other classes.
		 */
		public static final String FOOD_ID = "sid";
		public static final String FOOD_NAME = "name";
		public static final String FOOD_IMAGE = "thumb"; // 店面照片
		public static final String FOOD_PRICE = "avgprice"; // 人均消费
		public static final String FOOD_TEL = "tel";
		public static final String FOOD_ADDRESS = "dizhi";
		public static final String FOOD_TASTE = "kouwei";
		public static final String FOOD_EV = "huanjing";
		public static final String FOOD_SERVICE = "fuwu";
		public static final String FOOD_LEVEL = "avgsort";
		public static final String FOOD_LAT = "map_lat";
		public static final String FOOD_LNG = "map_lng";
		public static final String FOOD_DESCRIPTION = "description";
		public static final String FOOD_LABEL = "nname";
	}

	// 二维码
	public static final class jsonQrCodeValue {
		public static final String QRCODE_COUNT = "count";
		public static final String QRCODE_TYPE = "lottery_type";
		public static final String QRCODE_ID = "lottery_id";
		public static final String QRCODE_LINK = "lottery_address";
		public static final String QRCODE_USER_DEVICEID = "device_id";
		public static final String QRCODE_USER_NAME = "user_name";
		public static final String QRCODE_USER_TEL = "device_tel";
		public static final String QRCODE_USER_ADDRESS = "device_address";

		public static final String QRCODE_ERROR = "error";
		public static final String QRCODE_MESSAGE = "message";
		public static final String QRCODE_MESSAGE_CONTENT = "message_content";
		public static final String QRCODE_ADD_USER_FLAG = "userFlag";
		public static final String QRCODE_USER_VER = "app_ver";
		public static final String QRCODE_SYS_TYPE = "sys_type";

		public static final String QRCODE_SUB_ID = "sub";
	}

	// 配置文件
	public static final class configFile {
		public static final String CONFIG_URL = "config";
		public static final String COMMEN_URL = "commen_url";
	}

	/**
	 * This class mixes preference keys with one full text, RECOMMEND_MESSAGE. LOCAL_GROUP_NAME is
	 * named as a group name, set_local, and sits beside the keys of that group.
	 */
	public static final class settingValue {
		public static final String LOTTERY_ZSQD_CODE = "lottery_zsqd_code";
		// 阅读
		public static final String LOCAL_TIME_LONG_PIC = "timelong_pic";
		public static final String LOCAL_TIME_LONG = "timelong";
		public static final String NEWS_TEXT_COLOR_DETAIL = "news_text_color_deteil";
		public static final String NEWS_TEXT_COLOR = "news_text_color";
		public static final String UPDATE_ALERT_COUNT = "update_count";
		// 本地
		public static final String LOCAL_GROUP_NAME = "set_local";
		public static final String LOCAL_AUTO_RECEIVE = "auto_receive";
		public static final String LOCAL_PUSH_FLAG = "mqtt_push";
		public static final String LOCAL_PUSH_A_FLAG = "mqtt_push_a";
		public static final String LOCAL_PUSH_S_FLAG = "mqtt_push_s";
		public static final String LOCAL_PUSH_V_FLAG = "mqtt_push_v";

		public static final String LOCAL_PUSH_LAST_MSG = "mqtt_last_msg";
		public static final String LOCAL_UPDATE = "update";
		public static final String LOCAL_RECOMMEND_FRIEND = "recommend";
		public static final String LOCAL_ABOUT = "about";
		public static final String LOCAL_COMMIT = "commit";
		public static final String LOCAL_CLEAR_CACHE = "clear_cache";
		public static final String ABOUT_QINGCHAO = "qingchao";
		public static final String ABOUT_SHENGHUO = "shenghuo";
		public static final String ABOUT_WEIQINGDAO = "weiqingdao";
		public static final String LOCAL_HIDEN_IMAGE = "load_image";
		public static final String LOCAL_NIGHT = "night_model";
		public static final String LOCAL_SHOW_ICON = "statusbar_icon_show";
		/**
		 * Joined from three literals at compile time, so it remains a constant; the text ends with
		 * a download address.
		 */
		public static final String RECOMMEND_MESSAGE = "我正在使用新闻客户端非常方便。"
				+ "下载地：" + "http://www.news-app.example/zsqd/App_Android.apk";

	}

	// 云端
	public static final class jsonCloudCodeValue {
		/**
		 * PWD_LOOK and PWD_EDIT are separate keys, so the viewing and editing passwords sit under
		 * different names, next to NEED_PWD_FLAG.
		 */
		public static final String CLOUD = "cloud";
		public static final String ID = "id";
		public static final String NAME = "name";
		public static final String CODE_NAME = "code_name";
		public static final String INFO = "info";
		public static final String TYPE = "type";
		public static final String IMAGE_NAME = "image_name";
		public static final String REMARK = "remark";
		public static final String NEED_PWD_FLAG = "need_pwd_flag";
		public static final String PWD_LOOK = "password_look";
		public static final String PWD_EDIT = "password_edit";
		public static final String LOOK_FLAG = "look_flag";
		public static final String EDIT_FLAG = "edit_flag";
	}

	// 商户码
	public static final class jsonShopCodeValue {
		/**
		 * SHOP is shop_id while SHOP_ID is plain id; the two are different keys despite the
		 * similar names.
		 */
		public static final String SHOP = "shop_id";
		public static final String SHOP_ID = "id";
		public static final String SHOP_NAME = "name";
		public static final String SHOP_TYPE = "link_type";
		public static final String SHOP_LINK = "link_address";
		public static final String SHOP_IMAGE = "image_name";
	}

	// 评论
	public static final class jsonCommentValue {
		public static final String COMMENT_NEWSID = "newsid";
		public static final String COMMENT_ID = "id";
		public static final String COMMENT_CONTENT = "content";
		public static final String COMMENT_IP = "ip";
		public static final String COMMENT_DATE = "date";
		public static final String COMMENT_COUNT = "count";

	}

	// 用户名密码校验
	public static final String SERVER_URL_SUBMITLOGIN = "http://push.example/apns.ashx";

	// 商品详情显示
	public static final class jsonLotteryValue {
		public static final String LOTTERY_ID = "id";
		public static final String LOTTERY_NAME = "name";
		public static final String LOTTERY_SUB_NAME = "subname";
		public static final String LOTTERY_RECEIVE_ADDRESS = "receive_address";
		public static final String LOTTERY_START_RECEIVE_DATE = "start_receive_date";
		public static final String LOTTERY_END_RECEIVE_DATE = "end_receive_date";
		public static final String LOTTERY_RECEIVE_FLAG = "received_flag";
		public static final String LOTTERY_CREATE_DATE = "create_date";
	}

	// 右侧菜单列表
	public static final class RightMenu {
		/**
		 * This is the only address inside a nested class; the other five fields are short keys.
		 */
		public static final String RIGHT_SERVER_PATH = "http://va.news-app.example/update/rightMenu.txt";
		public static final String NAME = "name";
		public static final String ID = "id";
		public static final String LINK = "link";
		public static final String TYPE = "type";
		public static final String PIC = "pic";
	}

	// 本地更新下载用常量
	public static final class UpdateValue {
		public static final String UPDATE_GROUP_NAME = "update_value";
		/**
		 * NAME and CODE hold verName and verCode, so NAME here is a version name, not a display
		 * name.
		 */
		public static final String NAME = "verName";
		public static final String CODE = "verCode";
		public static final String CONTENT = "content";
		public static final String IS_HAVE_NEW = "isnew";
		public static final String DOWNLOAD_PATH = "apkname";
	}
}
