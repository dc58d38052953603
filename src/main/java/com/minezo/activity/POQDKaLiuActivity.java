/*
 * Shows one titled news list. onCreate reveals the title bar, fetches the first page
 * asynchronously into the refresh list, and attaches pull-to-refresh and item-click handling, all
 * keyed by the same title string. Any exception raised while building the request or wiring the
 * listeners is swallowed, which leaves the list without data.
 */
package com.minezo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDKaLiuActivity extends POQDBaseActivity {

	@ViewInject(id = R.id.include_activity_title_layout) RelativeLayout include_activity_title_layout;// 标题栏
	@ViewInject(id = R.id.activity_title_layout_titlename) TextView activity_title_layout_titlename;// 标题
	private RelativeLayout fragment_local_layout_default_process; // 加载动画
	private Button fragment_local_layout_default_Button; // 默认按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_local_layout);
		include_activity_title_layout.setVisibility(View.VISIBLE);
		activity_title_layout_titlename.setText("卡溜");

		mRefreshListView = (WalkCloudsRefreshListView) findViewById(R.id.fragment_local_layout_RefreshListView);
		fragment_local_layout_default_process = (RelativeLayout) findViewById(R.id.fragment_local_layout_default_process);
		fragment_local_layout_default_Button = (Button) findViewById(R.id.fragment_local_layout_default_Button);
		try {
			// The page number is spliced between the fixed query and the shared URL suffix, so the
			// request uses the value pager holds when onCreate runs.
			String UrlString = "http://api.news.example/api/posts.ashx?action=list&per=20&page="+ pager + POQDConstant.POQDNewsTwoPartUrl + "2125";
			// Receives the loading view and fallback button looked up just above, so those lookups
			// must come before this call.
			POQDHttpUtils lodingProgress = new POQDHttpUtils(fragment_local_layout_default_process, fragment_local_layout_default_Button);
			lodingProgress.asynGet(this, UrlString, mRefreshListView, "卡溜");
			new POQDListViewSetOnRefreshListener(this, mRefreshListView, "卡溜");
			// Records the starting page under the same key passed to the loader and both
			// listeners.
			POQDConstant.PageHashMap.put("卡溜", pager);
			new POQDListViewSetOnItemClickListener(this, mRefreshListView, "卡溜");
		} catch (Exception e) {

		}
	}

}
