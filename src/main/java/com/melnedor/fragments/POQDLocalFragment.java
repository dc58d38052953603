/*
 * News list fragment for one channel. It builds the first-page address, starts the load with the
 * loading and retry views, and records the starting page. It then attaches the refresh and
 * item-click listeners, all keyed by the channel name.
 */
package com.melnedor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.minezo.activity.R;

/**
 * 首页频道（类型0）的新闻列表。频道名同时是加载、页码、刷新和点击的标识
 */
public class POQDLocalFragment extends POQDBaseFragment {
	/** 频道名 */
	private String channel;

	/**
	 * Needed when the system recreates the fragment. In that case the channel comes from the
	 * "text" argument in onCreateView.
	 */
	public POQDLocalFragment() {
	}

	public POQDLocalFragment(String channel) {
		this.channel = channel;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 重建的 Fragment 只有参数里的频道名
		if (channel == null) {
			channel = getArguments().getString("text");
		}
		View view = inflater.inflate(R.layout.fragment_local_layout, null);
		mRefreshListView = (WalkCloudsRefreshListView) view
				.findViewById(R.id.fragment_local_layout_RefreshListView);
		RelativeLayout fragment_local_layout_default_process = (RelativeLayout) view
				.findViewById(R.id.fragment_local_layout_default_process); // 加载动画
		Button fragment_local_layout_default_Button = (Button) view
				.findViewById(R.id.fragment_local_layout_default_Button); // 默认按钮

		// With pager 1 and channel 体育, this becomes
		// ...posts.ashx?action=list&per=20&page=1&category=体育.
		String urlString = "http://news.example/api/posts.ashx?action=list&per=20&page=" + pager
				+ POQDConstant.POQDNewsTwoPartUrl + channel;
		new POQDHttpUtils(fragment_local_layout_default_process, fragment_local_layout_default_Button)
				.asynGet(getActivity(), urlString, mRefreshListView, channel);
		// Keyed by channel name, so two lists with the same channel name share one entry.
		POQDConstant.PageHashMap.put(channel, pager);
		// Created after asynGet because the listener reads the list address once, in its
		// constructor.
		new POQDListViewSetOnRefreshListener(getActivity(), mRefreshListView, channel);
		new POQDListViewSetOnItemClickListener(getActivity(), mRefreshListView, channel);
		return view;
	}
}
