/*
 * My-subscriptions list read from the private "subscribe" preferences, where each key is an author
 * ID and each value is a title. Adapter items are the IDs in key order, while each row displays
 * the matching title. The whole list is reloaded when the view is created and whenever the
 * fragment is told a subscription was added.
 */
package com.melnedor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.minezo.activity.POQDSubscribeActivity;
import com.minezo.activity.R;

import java.util.Map;
import java.util.TreeMap;

/**
 * 我的订阅：SharedPreferences "subscribe" 中的作者（ID -> 标题），列表项为ID，行中显示标题
 */
public class POQDMySubscribeFragment extends Fragment implements POQDSubscribeActivity.AddSubscribeListener {
	ListView fragment_my_subscribe_layout_listview;
	TextView fragment_my_subscribe_layout_empty;
	/** ID -> 标题 */
	private TreeMap<String, String> subscribes = new TreeMap<String, String>();
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_subscribe_layout, null);
		fragment_my_subscribe_layout_listview = (ListView) view.findViewById(R.id.fragment_my_subscribe_layout_listview);
		fragment_my_subscribe_layout_empty = (TextView) view.findViewById(R.id.fragment_my_subscribe_layout_empty);
		fragment_my_subscribe_layout_listview.setEmptyView(fragment_my_subscribe_layout_empty);
		// Items stay IDs, so getItem still returns the ID, and only the displayed text is swapped
		// for the title.
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				row.setText(subscribes.get(getItem(position)));
				return row;
			}
		};
		fragment_my_subscribe_layout_listview.setAdapter(adapter);
		new POQDListViewSetOnItemClickListener(getActivity(), fragment_my_subscribe_layout_listview,
				POQDConstant.POQDAddSubscribe);
		loadSubscribe();
		return view;
	}

	/**
	 * 添加订阅后刷新
	 */
	@Override
	public void onAddSubscribeListener(String action) {
		// Relies on adapter, which is created in onCreateView, and on an attached activity, so
		// this only works after the view has been built.
		loadSubscribe();
	}

	/**
	 * 从 SharedPreferences 读取订阅
	 */
	private void loadSubscribe() {
		// Cleared first so that removed entries disappear instead of lingering from the previous
		// load.
		subscribes.clear();
		for (Map.Entry<String, ?> entry : getActivity().getSharedPreferences("subscribe", Context.MODE_PRIVATE)
				.getAll().entrySet()) {
			// Every stored value must be a String, or this cast throws.
			subscribes.put(entry.getKey(), (String) entry.getValue());
		}
		adapter.clear();
		// TreeMap keys come out in string order, so for example ID "10" is listed before "9".
		adapter.addAll(subscribes.keySet());
	}
}
