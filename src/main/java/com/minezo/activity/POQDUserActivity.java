/*
 * Builds the personal screen, which has three parts: a menu list, eight entry buttons and a
 * weather panel. The menu rows come from POQDMyListMessageItem, and their taps are handed to a
 * POQDListViewSetOnItemClickListener instead of being handled here. The activity is the click
 * listener for all eight buttons, and onClick chooses the screen to start by view ID. The weather
 * JSON is fetched once in onCreate, and the raw reply is passed to POQDWeatherAsyncTask together
 * with the five weather views it fills.
 */
package com.minezo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.tasks.POQDWeatherAsyncTask;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDActivityMethod;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;

/**
 * 我的：天气、菜单（消息、收藏、清除缓存、反馈、问卷），以及其它界面的入口
 */
public class POQDUserActivity extends POQDBaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.activity_title_layout_backimg) ImageView activity_title_layout_backimg; // 返回
	@ViewInject(id = R.id.activity_title_layout_titlename) TextView activity_title_layout_titlename; // 标题
	/** 天气 */
	@ViewInject(id = R.id.activity_user_layout_image_bg_ImageVIew) ImageView activity_user_layout_image_bg_ImageVIew;
	@ViewInject(id = R.id.activity_user_layout_weather_bg) ImageView activity_user_layout_weather_bg;
	@ViewInject(id = R.id.activity_user_layout_weather_message_textView) TextView activity_user_layout_weather_message_textView;
	@ViewInject(id = R.id.activity_user_layout_weather_temperature_textView) TextView activity_user_layout_weather_temperature_textView;
	@ViewInject(id = R.id.activity_user_layout_weather_pm25_textView) TextView activity_user_layout_weather_pm25_textView;
	/** 菜单 */
	@ViewInject(id = R.id.activity_user_layout_listview) ListView activity_user_layout_listview;
	/** 入口 */
	@ViewInject(id = R.id.activity_user_layout_subscribe) Button activity_user_layout_subscribe;
	@ViewInject(id = R.id.activity_user_layout_recommended) Button activity_user_layout_recommended;
	@ViewInject(id = R.id.activity_user_layout_share) Button activity_user_layout_share;
	@ViewInject(id = R.id.activity_user_layout_kaliu) Button activity_user_layout_kaliu;
	@ViewInject(id = R.id.activity_user_layout_live) Button activity_user_layout_live;
	@ViewInject(id = R.id.activity_user_layout_zhuanti) Button activity_user_layout_zhuanti;
	@ViewInject(id = R.id.activity_user_layout_newspaper) Button activity_user_layout_newspaper;
	@ViewInject(id = R.id.activity_user_layout_login) Button activity_user_layout_login;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("我的");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		new POQDViewSetOnClickListener(this, activity_title_layout_backimg, "activity_title_layout_titlename");

		// The menu texts come straight from the POQDMyListMessageItem array, so the row order is
		// that array's order.
		activity_user_layout_listview.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, POQDConstant.POQDMyListMessageItem));
		// This class has no item-click code of its own; the listener object is given the activity
		// and the list.
		new POQDListViewSetOnItemClickListener(this, activity_user_layout_listview, "activity_user_layout_listview");

		// All eight buttons share onClick, which tells them apart only by view ID. A new button
		// needs both a listener here and a case in the switch.
		activity_user_layout_subscribe.setOnClickListener(this);
		activity_user_layout_recommended.setOnClickListener(this);
		activity_user_layout_share.setOnClickListener(this);
		activity_user_layout_kaliu.setOnClickListener(this);
		activity_user_layout_live.setOnClickListener(this);
		activity_user_layout_zhuanti.setOnClickListener(this);
		activity_user_layout_newspaper.setOnClickListener(this);
		activity_user_layout_login.setOnClickListener(this);

		// 天气：返回的 JSON 交给任务解析并填充
		new FinalHttp().get(POQDConstant.POQDWeatherUrl, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				// Each reply gets a new task built from the raw text. The views passed in are the
				// ones the task updates, the background image among them.
				new POQDWeatherAsyncTask(POQDUserActivity.this, t, activity_user_layout_weather_bg,
						activity_user_layout_weather_message_textView,
						activity_user_layout_weather_temperature_textView,
						activity_user_layout_weather_pm25_textView,
						activity_user_layout_image_bg_ImageVIew).execute();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Each case starts exactly one screen through POQDActivityMethod.doActivity, and an ID not
		// listed does nothing. The login case opens LoginActivity, whose success fills the login
		// statics.
		switch (v.getId()) {
		case R.id.activity_user_layout_subscribe:
			POQDActivityMethod.doActivity(this, POQDSubscribeActivity.class);
			break;
		case R.id.activity_user_layout_recommended:
			POQDActivityMethod.doActivity(this, POQDRecommendedActivity.class);
			break;
		case R.id.activity_user_layout_share:
			POQDActivityMethod.doActivity(this, POQDShareAPPActivity.class);
			break;
		case R.id.activity_user_layout_kaliu:
			POQDActivityMethod.doActivity(this, POQDKaLiuActivity.class);
			break;
		case R.id.activity_user_layout_live:
			POQDActivityMethod.doActivity(this, POQDLiveActivity.class);
			break;
		case R.id.activity_user_layout_zhuanti:
			POQDActivityMethod.doActivity(this, POQDZhuanTiActivity.class);
			break;
		case R.id.activity_user_layout_newspaper:
			POQDActivityMethod.doActivity(this, WebViewForLiveActivity.class);
			break;
		case R.id.activity_user_layout_login:
			POQDActivityMethod.doActivity(this, LoginActivity.class);
			break;
		}
	}
}
