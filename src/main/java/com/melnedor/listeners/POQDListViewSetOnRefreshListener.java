package com.melnedor.listeners;

import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import com.melnedor.constant.POQDConstant;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

/**
 * 列表的下拉刷新与上拉加载：下拉重新读取第一页，上拉读取下一页；PageHashMap 记录每个列表的页码
 */
public class POQDListViewSetOnRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private Context context;
	private WalkCloudsRefreshListView refreshListView;
	private String listViewMessage;

	public POQDListViewSetOnRefreshListener(Context context, WalkCloudsRefreshListView refreshListView, String listViewMessage) {
		this.context = context;
		this.refreshListView = refreshListView;
		this.listViewMessage = listViewMessage;
		refreshListView.setOnRefreshListener(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		load(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		load(POQDConstant.PageHashMap.get(listViewMessage) + 1);
	}

	private void load(final int page) {
		String url = POQDHttpUtils.listUrls.get(listViewMessage).replaceFirst("page=\\d+", "page=" + page);
		new FinalHttp().get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				POQDConstant.PageHashMap.put(listViewMessage, page);
				POQDHttpUtils.showList(context, t, refreshListView, listViewMessage, page, null);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(context, "网络连接错误" + strMsg, Toast.LENGTH_SHORT).show();
				refreshListView.onRefreshComplete();
			}
		});
	}
}
