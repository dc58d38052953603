package com.minezo.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.views.POQDWebViewInit;
import com.qdxwModel.afinal.annotation.view.ViewInject;

/**
 * 直播详情：urlValue 为直播ID
 */
public class LiveDetail extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_more_share)
	ImageView activity_title_layout_more_share;
	@ViewInject(id = R.id.activity_live_detail_layout_webview)
	WebView activity_live_detail_layout_webview;
	@ViewInject(id = R.id.activity_live_detail_layout_process)
	RelativeLayout activity_live_detail_layout_process;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_detail_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("直播");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		activity_title_layout_more_share.setVisibility(View.VISIBLE);
		new POQDViewSetOnClickListener(this, activity_title_layout_backimg, "activity_title_layout_titlename");
		new POQDViewSetOnClickListener(this, activity_title_layout_more_share, "activity_title_layout_more_share");
		String id = getIntent().getStringExtra("urlValue");
		new POQDWebViewInit(activity_live_detail_layout_webview, activity_live_detail_layout_process,
				POQDConstant.POQDLiveDetailUrl + id, activity_title_layout_titlename);
	}
}
