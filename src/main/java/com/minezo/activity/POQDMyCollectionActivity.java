/*
 * Lists the logged-in user's collected items. onCreate sets the title from the second
 * POQDMyListMessageItem entry, shows the back button and requests the first page using
 * LoginUserID. It then attaches refresh, item-click and back-click listeners under that same title
 * key. The hardware back key clears the shared SportsListAdapter before finishing, and the menu
 * key is swallowed.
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

public class POQDMyCollectionActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_titlename) TextView activity_title_layout_titlename; //标题
    @ViewInject(id = R.id.activity_title_layout_backimg) ImageView activity_title_layout_backimg;//返回按钮
	@ViewInject(id = R.id.activity_title_layout_default_process) RelativeLayout fragment_local_layout_default_process; //加载动画
    @ViewInject(id = R.id.activity_live_layout_default_Button)  Button activity_live_layout_default_Button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_layout);
		ActivityManager.getInstance().addActivity(POQDMyCollectionActivity.this);
		// POQDMyListMessageItem[1] serves as the visible title and also as the key for the loader,
		// page map and listeners, so changing that entry changes all of them together.
		activity_title_layout_titlename.setText(POQDConstant.POQDMyListMessageItem[1]);
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		mRefreshListView = (WalkCloudsRefreshListView) findViewById(R.id.activity_live_layout_refresh_list);
		POQDHttpUtils lodingProgress = new POQDHttpUtils(fragment_local_layout_default_process, activity_live_layout_default_Button);
		fragment_local_layout_default_process = (RelativeLayout)findViewById(R.id.activity_title_layout_default_process);
		// The URL is the first fixed part, then the page number, then the second part, then the
		// user ID.
		String UrlString = POQDConstant.POQDMyCollectionUrlStringOnePart+pager+POQDConstant.POQDMyCollectionUrlStringTwoPart+POQDConstant.LoginUserID;
		lodingProgress.asynGet(POQDMyCollectionActivity.this, UrlString, mRefreshListView, POQDConstant.POQDMyListMessageItem[1]);
		
		// Stored under the same key as the loader and listeners, after the request has been
		// started.
		POQDConstant.PageHashMap.put(POQDConstant.POQDMyListMessageItem[1],pager);
		new POQDListViewSetOnRefreshListener( POQDMyCollectionActivity.this,mRefreshListView, POQDConstant.POQDMyListMessageItem[1]);
		new POQDListViewSetOnItemClickListener(POQDMyCollectionActivity.this, mRefreshListView, POQDConstant.POQDMyListMessageItem[1]);
		new POQDViewSetOnClickListener(POQDMyCollectionActivity.this, activity_title_layout_backimg, "activity_title_layout_titlename");
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts true so the back and menu branches report the key as handled; only other keys
		// take the superclass answer.
		boolean result=true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Drops the shared adapter reference before the screen closes.
			POQDConstant.SportsListAdapter = null;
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
