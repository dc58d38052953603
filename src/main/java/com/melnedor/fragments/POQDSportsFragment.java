/*
 * Shows the sports news list. It inflates the local list layout and builds a 20-per-page request
 * URL from the inherited page counter plus the sports module suffix. It then starts an
 * asynchronous load into the inherited refresh list and registers refresh and item-click
 * listeners.
 */
package com.melnedor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.minezo.activity.R;

/**
 * 
 *         订阅——体育的Fragment
 */
public class POQDSportsFragment extends POQDBaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_local_layout, null);
		mRefreshListView = (WalkCloudsRefreshListView) view
				.findViewById(R.id.fragment_local_layout_RefreshListView);
		// The page number comes before the module suffix; with pager 2 the query ends "page=2"
		// followed by POQDSportsModuleIDUrl.
		String urlString = "http://news.example/api/posts.ashx?action=list&per=20&page=" + pager
				+ POQDConstant.POQDSportsModuleIDUrl;
		getPosition(POQDConstant.POQDAllTitle[4]);
		httpUtils.asynGet(getActivity(), urlString, mRefreshListView,
				POQDConstant.POQDAllTitle[4]);
		new POQDListViewSetOnRefreshListener(getActivity(), mRefreshListView,
				POQDConstant.POQDAllTitle[4]);
		POQDConstant.PageHashMap.put(POQDConstant.POQDAllTitle[4], pager);
		// Clicks are keyed by POQHorizontalScrollViewTitle[0], not by the POQDAllTitle[4] key used
		// for loading, refresh and the page map.
		new POQDListViewSetOnItemClickListener(getActivity(), mRefreshListView,
				POQDConstant.POQHorizontalScrollViewTitle[0]);
		return view;
	}
}
