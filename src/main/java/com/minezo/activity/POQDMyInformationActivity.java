/*
 * Lists push messages for the user. onCreate sets a fixed title, shows the back button, and looks
 * up the fallback button before handing it and the loading view to POQDHttpUtils. It then requests
 * page 1 and wires refresh, item-click and back-click listeners keyed by the first
 * POQDMyListMessageItem entry. Back finishes the screen and menu is swallowed.
 */
package com.minezo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDMyInformationActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_default_process) RelativeLayout activity_title_layout_default_process; //加载动画
    Button fragment_local_layout_default_Button;
    @ViewInject(id = R.id.activity_title_layout_titlename) TextView activity_title_layout_titlename; //标题
    @ViewInject(id = R.id.activity_title_layout_backimg) ImageView activity_title_layout_backimg; //退回
    /**
     * Starting at 1 makes the first request and the page map entry both refer to page 1.
     */
    int pager=1; //页码
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_layout);
		ActivityManager.getInstance().addActivity(POQDMyInformationActivity.this);
		activity_title_layout_titlename.setText("我的消息");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		// Looked up before the POQDHttpUtils constructor, so the loader receives the button from
		// the layout.
		fragment_local_layout_default_Button = (Button)findViewById(R.id.activity_live_layout_default_Button);
		POQDHttpUtils lodingProgress = new POQDHttpUtils(activity_title_layout_default_process, fragment_local_layout_default_Button);
		
		mRefreshListView = (WalkCloudsRefreshListView) findViewById(R.id.activity_live_layout_refresh_list);
		// The page number is followed by a fixed aid parameter; with pager 1 this yields the base
		// URL plus "1&aid=42".
		String UrlString = POQDConstant.POQDMyPushMessageUrlString+pager+"&aid="+"42";
		
		lodingProgress.asynGet(POQDMyInformationActivity.this, UrlString, mRefreshListView, POQDConstant.POQDMyListMessageItem[0]);
		// Stored under the same key as the loader and listeners.
		POQDConstant.PageHashMap.put(POQDConstant.POQDMyListMessageItem[0],pager);
		
		new POQDListViewSetOnRefreshListener( POQDMyInformationActivity.this,mRefreshListView, POQDConstant.POQDMyListMessageItem[0]); //设置listview下拉自动刷新
		new POQDListViewSetOnItemClickListener(POQDMyInformationActivity.this, mRefreshListView, POQDConstant.POQDMyListMessageItem[0]); //设置listview点击事件
		new POQDViewSetOnClickListener(POQDMyInformationActivity.this, activity_title_layout_backimg, "activity_title_layout_titlename");
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and menu return true; other keys defer to the superclass.
		boolean result=true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		case KeyEvent.KEYCODE_MENU:
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;

	}
}
