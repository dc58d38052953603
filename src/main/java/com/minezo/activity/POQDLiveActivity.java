/*
 * Shows a category list under a fixed title. onCreate registers the screen with ActivityManager,
 * requests the first page of a category feed, and attaches refresh and item-click listeners. It
 * uses POQDConstant.POQDLiveName as the shared key for the loader, the page map and both
 * listeners.
 */
package com.minezo.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDLiveActivity extends POQDBaseActivity {
	 	@ViewInject(id = R.id.activity_title_layout_default_process) RelativeLayout activity_title_layout_default_process; //加载动画
        @ViewInject(id = R.id.activity_live_layout_default_Button)  Button activity_live_layout_default_Button;

// 标题        
        @ViewInject(id = R.id.activity_title_layout_titlename) TextView activity_title_layout_titlename;

        
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_live_layout);
			// Registers this screen with the shared ActivityManager singleton, as the other list
			// screens here do.
			ActivityManager.getInstance().addActivity(POQDLiveActivity.this);
			
			activity_title_layout_titlename.setText("专题");
			mRefreshListView = ((WalkCloudsRefreshListView) findViewById(R.id.activity_live_layout_refresh_list));
			

			// Unlike the other lists, this URL ends with the page number and has no shared suffix
			// appended.
			String UrlString = "http://api.news.example/api/posts.ashx?action=list&category=932&page="+pager;
			POQDHttpUtils lodingProgress = new POQDHttpUtils(activity_title_layout_default_process, activity_live_layout_default_Button);
			activity_title_layout_default_process = (RelativeLayout) findViewById(R.id.activity_title_layout_default_process);
			activity_live_layout_default_Button = (Button)findViewById(R.id.activity_live_layout_default_Button);

			lodingProgress.asynGet(this, UrlString, mRefreshListView, POQDConstant.POQDLiveName);
			// Stores the page under the live key after the request has started and before the
			// refresh listener is attached.
			POQDConstant.PageHashMap.put(POQDConstant.POQDLiveName,pager);
			new POQDListViewSetOnRefreshListener( POQDLiveActivity.this,mRefreshListView, POQDConstant.POQDLiveName);
			new POQDListViewSetOnItemClickListener(this, mRefreshListView, POQDConstant.POQDLiveName);
		}

}
