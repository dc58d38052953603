/*
 * Shows a web page in an in-app WebView with pull-to-refresh, a title bar and share support.
 * onCreate takes the URL from an intent extra or a default, configures the WebView, then loads it.
 * MyWebViewClient drives the refresh spinner and strips page elements after each load. On reply
 * pages it also shows the back and share icons and asks the page for share data. The page answers
 * through the JsToJava bridge, which parses the JSON into ShareData and stores its fields in
 * POQDConstant's static share fields. The back key walks WebView history first and otherwise needs
 * a second press within two seconds to finish.
 */
package com.minezo.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.qdxwModel.afinal.annotation.view.ViewInject;

public class WebViewForLiveActivity extends POQDBaseActivity{
	@ViewInject(id=R.id.wv_live)
	WebView wv_live;
	private String url="http://paper.example/api/newspaper.ashx";
	@ViewInject(id = R.id.swipe_container)  
	SwipeRefreshLayout swipeLayout;  
	
	
	/**
	 * Time of the last back press that did not navigate; onKeyDown finishes only when the next
	 * press comes within 2000 ms of it. It starts at 0, so the first press always passes the
	 * over-2000 test.
	 */
	private long mExitTime;
	@ViewInject(id=R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id=R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id=R.id.activity_title_layout_more_share)
	ImageView activity_title_layout_more_share;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_webview_for_live_layout);
		ActivityManager.getInstance().addActivity(this);
		initView();
		this.initWebView(wv_live);
		if (getIntent().getExtras() != null) {
			// The extra overrides the default URL; if the bundle exists but lacks the key, the
			// same default is used.
			url=getIntent().getExtras().getString("live_detail_url","http://paper.example/api/newspaper.ashx");
			Log.i("wan_js","WebViewForLiveActivity url is"+url);
			activity_title_layout_titlename.setText(getResources().getString(R.string.app_name));
		} else{	
			activity_title_layout_titlename.setText("读报");
		}
		wv_live.loadUrl(url);
		swipeLayout.setOnRefreshListener(new WebOnRefreshListener());  
		new POQDViewSetOnClickListener(this, activity_title_layout_more_share, "activity_title_layout_more_share");
	
		this.activity_title_layout_backimg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The title back icon steps back through WebView history first and closes the
				// activity only when there is no history left.
				if (wv_live.canGoBack()) {
					wv_live.goBack();
					return;
				}
				WebViewForLiveActivity.this.finish();
				return;
			}
		});
		super.onCreate(savedInstanceState);
	}
	/**
	 * 初始化WebView的各项属性
	 * @param webview
	 */
	 @SuppressLint("SetJavaScriptEnabled")  
	private void initWebView(WebView webview) {
		//覆盖WebViewClient返回的对象，保证用户用WebView时所有的链接都用WebView打开。否则浏览器可能会截取链接进行跳转。
		WebSettings mWebSettings = webview.getSettings();
		// Routes page events to the refresh spinner, the title icons and the share bridge, and
		// keeps link clicks inside this WebView.
		MyWebViewClient wvCClient = new MyWebViewClient(webview);// 在本应用中显示网页
		webview.setWebViewClient(wvCClient);
		// 设置支持JavaScript脚本
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setDatabaseEnabled(true);
		mWebSettings.setAppCacheEnabled(true); 
		mWebSettings.setAllowFileAccess(true);
		mWebSettings.setSavePassword(true);
		//自适应屏幕大小
		mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.

                NARROW_COLUMNS);
		mWebSettings.setUseWideViewPort(true);    	
		mWebSettings.setLoadWithOverviewMode(true);
		webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY );
		//设置缩放
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setDisplayZoomControls(false);
		//滚动条单独
		webview.setHorizontalScrollbarOverlay(true);
		webview.setHorizontalScrollBarEnabled(true);
		webview.requestFocus();
	}
	private void initView() {
		swipeLayout.setColorSchemeResources(R.color.color_bule2,R.color.color_bule,R.color.color_bule2, R.color.color_bule3);
		// Stays hidden until onPageFinished sees a reply page URL.
		activity_title_layout_backimg.setVisibility(View.GONE);
		wv_live.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条在里面
	}
/**
 * Plain holder that Gson fills from the page's share JSON; its field names must match the JSON
 * keys.
 */
public class ShareData
{
    private String desc;

    private String imgUrl;

    private String link;

    private String title;

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    public void setLink(String link)
    {
        this.link = link;
    }

    public String getLink()
    {
        return link;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getTitle()
    {
        return title;
    }
	
}
	class MyWebViewClient extends WebViewClient{
		private WebView wv_live;
		public MyWebViewClient(WebView wv_live) {
			this.wv_live=wv_live;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			swipeLayout.setRefreshing(true); 
			// Registered again at every page start under the name stub, which the script run in
			// onPageFinished calls as window.stub.
			wv_live.addJavascriptInterface(new JsToJava(), "stub");//目的是为了分享的时候需要用到标题
			super.onPageStarted(view, url, favicon);
		}
		@SuppressLint("JavascriptInterface")
		@Override
		public void onPageFinished(WebView view, String url) {
			swipeLayout.setRefreshing(false); 
			// Only URLs containing ac=reply&reply= show the back and share icons and request share
			// data. On any other page both icons are hidden again, so their state follows the
			// latest finished page.
			if(url.contains("ac=reply&reply=")){
				activity_title_layout_backimg.setVisibility(View.VISIBLE);
				activity_title_layout_more_share.setVisibility(View.VISIBLE);	
				wv_live.loadUrl("javascript:window.stub.getShareData(JSON.stringify(wxData))");
			}else{
				activity_title_layout_backimg.setVisibility(View.GONE);
				activity_title_layout_more_share.setVisibility(View.GONE);	
			}

			// Each script removes only the first element with the given class; the second script
			// also removes the element with id ui-header. These scripts run on every finished
			// page.
			wv_live.loadUrl("javascript:document.getElementsByClassName('download')[0].remove()");
			wv_live.loadUrl("javascript:document.getElementsByClassName('top46')[0].remove();"+
					"document.getElementById('ui-header').remove();");
			super.onPageFinished(view, url);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads every clicked URL in this WebView and returns true, so the system does not
			// hand the URL to another app.
			wv_live.loadUrl(url);
			return true;
		}

	}
	private class JsToJava {  
		@JavascriptInterface  
		public void getShareData(String paramFromJs) {  
			Gson gson = new Gson();
			// Gson maps the keys title, desc, link and imgUrl onto ShareData by field name.
			ShareData shareData = gson.fromJson(paramFromJs, ShareData.class);
			// The parsed values go into static fields shared across the app, so the last call to
			// this method sets what is shared.
			POQDConstant.ShareTitleString=shareData.getTitle();
			POQDConstant.ShareContent=shareData.getDesc();
			POQDConstant.ShareLinkUrl=shareData.getLink();
			POQDConstant.ShareImageUrl=shareData.getImgUrl();
		}  

	}  
	class WebOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

		@Override
		public void onRefresh() {
			// Reloads the current page; onPageStarted and onPageFinished then turn the spinner on
			// and off.
			wv_live.reload();
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Example: with mExitTime at 0 and no history, the first press shows the toast and
			// records the time. A second press 1500 ms later finishes the activity, while one at
			// 2500 ms repeats the toast. Within the 2000 ms window the activity finishes even if
			// the WebView could go back.
			if (System.currentTimeMillis() - mExitTime > 2000) {
				if (wv_live != null && wv_live.canGoBack()) {
					wv_live.goBack();
				} else {
					// url is the field set in onCreate, not the page now shown. mExitTime is still
					// recorded when the toast is skipped.
					if(!url.contains("ac=reply&reply=")){
						Toast.makeText(this, 
								"再按一次退出" + getResources().getString(R.string.app_name),
								Toast.LENGTH_SHORT).show();
					}
					mExitTime = System.currentTimeMillis();
				}

			} else {
				this.finish();
			}
			return ret;
		// The menu key is consumed without any action.
		case KeyEvent.KEYCODE_MENU:
			return ret;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
}
