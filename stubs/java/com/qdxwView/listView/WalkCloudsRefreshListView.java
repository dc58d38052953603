/* Stand-in for the pull-to-refresh list view library, which no registry serves: a ListView (id android.R.id.list) with one header row, so data rows start at position 1. */
package com.qdxwView.listView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

public class WalkCloudsRefreshListView extends PullToRefreshBase<ListView> {

	public WalkCloudsRefreshListView(Context context) {
		this(context, null);
	}

	public WalkCloudsRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context);
		list.setId(android.R.id.list);
		list.addHeaderView(mHeaderView, null, false); // the only header: data rows start at 1
		return list;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
