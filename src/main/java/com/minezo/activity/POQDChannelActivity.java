/*
 * Lets the user choose which channels the home tabs show and in what order. showList is the only
 * state that survives a change. refresh rebuilds rows as showList followed by each POQDAllTitle
 * entry not yet shown, then checks exactly the first showList.size() rows. A tap moves a row
 * between the shown and unshown parts, and a long press swaps a shown channel with the one above
 * it; both then call refresh. The overridden finish writes showList back on every way out.
 */
package com.minezo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.qdxwModel.afinal.annotation.view.ViewInject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * 频道管理：勾选的是首页显示的频道（按顺序在前），其余在后。点击切换显示，长按把显示的频道上移一位。
 * 离开时（完成、返回键、返回图标）把显示的频道写回 POQHorizontalScrollViewTitle，结果码 10
 */
public class POQDChannelActivity extends POQDBaseActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	@ViewInject(id = R.id.activity_title_layout_backimg) ImageView activity_title_layout_backimg; // 返回
	@ViewInject(id = R.id.activity_title_layout_titlename) TextView activity_title_layout_titlename; // 标题
	@ViewInject(id = R.id.activity_channel_layout_listview) ListView activity_channel_layout_listview;
	@ViewInject(id = R.id.activity_channel_layout_done) Button activity_channel_layout_done;

	/** 显示的频道，有顺序 */
	private ArrayList<String> showList = new ArrayList<String>();
	/** 列表的行：显示的频道，再是其余频道 */
	private ArrayList<String> rows = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("频道管理");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		new POQDViewSetOnClickListener(this, activity_title_layout_backimg, "activity_title_layout_titlename");

		// The list starts from the current tab titles. A title in that array but missing from
		// POQDAllTitle still gets a row, because rows always takes showList first.
		showList.addAll(Arrays.asList(POQDConstant.POQHorizontalScrollViewTitle));
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, rows);
		// Multiple-choice mode is what lets refresh set each row's check state by position.
		activity_channel_layout_listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		activity_channel_layout_listview.setAdapter(adapter);
		activity_channel_layout_listview.setOnItemClickListener(this);
		activity_channel_layout_listview.setOnItemLongClickListener(this);
		activity_channel_layout_done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		refresh();
	}

	/**
	 * 重排行并勾选显示的频道
	 */
	private void refresh() {
		// Rows are rebuilt from scratch on every change, so their order always follows showList
		// and then POQDAllTitle order.
		rows.clear();
		rows.addAll(showList);
		for (String title : POQDConstant.POQDAllTitle) {
			// Skipping titles that are already shown keeps each shown channel to one row, in its
			// shown position.
			if (!showList.contains(title)) {
				rows.add(title);
			}
		}
		adapter.notifyDataSetChanged();
		// The checks are set after notifyDataSetChanged so they line up with the new rows. With 4
		// channels shown, rows 0–3 are checked and every later row is cleared.
		for (int i = 0; i < rows.size(); i++) {
			activity_channel_layout_listview.setItemChecked(i, i < showList.size());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String title = rows.get(position);
		// The position decides the part. With 4 channels shown, tapping row 4 appends that channel
		// as the fifth shown one, and tapping row 1 removes it. When only one channel is shown,
		// tapping it only shows the toast.
		if (position >= showList.size()) {
			showList.add(title); // 加到显示的最后
		} else if (showList.size() > 1) {
			showList.remove(title);
		} else {
			util.showToastS("至少保留一个频道");
		}
		refresh();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// 显示的频道上移一位
		if (position > 0 && position < showList.size()) {
			Collections.swap(showList, position, position - 1);
			refresh();
		}
		// Returns true even when nothing moved, so the long press is consumed and no click follows
		// it.
		return true;
	}

	/**
	 * 所有离开的方式都经过这里：写回显示的频道并返回结果 10
	 */
	@Override
	public void finish() {
		// The array is sized exactly to showList and replaces the one the home screen reads.
		// Result code 10 is set whether or not anything changed.
		POQDConstant.POQHorizontalScrollViewTitle = showList.toArray(new String[showList.size()]);
		setResult(10);
		super.finish();
	}
}
