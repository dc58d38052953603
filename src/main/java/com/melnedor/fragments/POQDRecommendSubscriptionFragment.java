/*
 * Builds the recommended-subscription list screen. newInstance stores a position in the fragment
 * arguments and onCreate reads it back. onCreateView inflates the list layout, starts an
 * asynchronous fetch of the current page, and attaches refresh and item-click listeners. The page
 * number is shared through POQDConstant.PageHashMap under SubscribeListMessage[1], the same key
 * given to the fetch and to both listeners.
 */
package com.melnedor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
 * 
 *         最新订阅
 */
public class POQDRecommendSubscriptionFragment extends Fragment {
	/**
	 * 變量
	 */
	public int position;
	public static final String ARG_POSITION = "position";
	/** 缺省开始 */
	public int page = 1;
	public WalkCloudsRefreshListView fragment_mysubscribe_layout_list;
	RelativeLayout fragment_local_layout_default_process;
	Button fragment_mysubscribe_layout_defualt_Button;
	/**
	 * 工具
	 */
	public POQDHttpUtils httpUtils = new POQDHttpUtils();
	/**
	 * This is the only place the position argument is set, and onCreate reads it back with no null
	 * check, so every instance needs these arguments.
	 */
	public static POQDRecommendSubscriptionFragment newInstance(int position) {
		POQDRecommendSubscriptionFragment f = new POQDRecommendSubscriptionFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);

		return f;
	}
	public POQDRecommendSubscriptionFragment() {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt(ARG_POSITION);
	}

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mysubscribe_layout, null);
		fragment_local_layout_default_process = (RelativeLayout) view
				.findViewById(R.id.activity_title_layout_default_process);
		
		fragment_mysubscribe_layout_list = (WalkCloudsRefreshListView) view  
				.findViewById(R.id.fragment_mysubscribe_layout_refresh_list);
		fragment_mysubscribe_layout_defualt_Button = (Button) view 
				.findViewById(R.id.fragment_mysubscribe_layout_defualt_Button);
		// A fresh helper built with the progress layout and the default button handles this
		// request, in place of the httpUtils field.
		POQDHttpUtils httpUtils = new POQDHttpUtils(fragment_local_layout_default_process,
				fragment_mysubscribe_layout_defualt_Button);
		// The page is written into PageHashMap before the fetch starts, so the map already holds
		// this list's current page when loading and refreshing begin.
		String urlString = POQDConstant.POQDRecommendSubscriptionUrl + page;
		// 将页码放入到Constant
		POQDConstant.PageHashMap.put(POQDConstant.SubscribeListMessage[1], page);
		// 解析并显示
		httpUtils.asynGet(getActivity(), urlString,
				fragment_mysubscribe_layout_list,
				POQDConstant.SubscribeListMessage[1]);
		// 下啦刷新监听
		new POQDListViewSetOnRefreshListener(getActivity(),
				fragment_mysubscribe_layout_list,
				POQDConstant.SubscribeListMessage[1]);
		// ItemClick:
		new POQDListViewSetOnItemClickListener(getActivity(),
				fragment_mysubscribe_layout_list,
				POQDConstant.SubscribeListMessage[1]);
		return view;
	}
	
}
