/*
 * Pull-to-refresh handler for one list. Pulling down reloads page 1, and pulling up loads the page
 * after the last one that loaded. Both work by rewriting the page number in the list's first-page
 * address and handing the response to POQDHttpUtils.showList.
 */
package com.melnedor.listeners;

import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import com.melnedor.utils.POQDHttpUtils;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

/**
 * 列表的下拉刷新与上拉加载：下拉重新读取第一页，上拉读取下一页。
 * 地址与页码由每个监听各自记录，同名的列表（首页的直播频道与直播界面）互不影响
 */
public class POQDListViewSetOnRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private Context context;
	private WalkCloudsRefreshListView refreshListView;
	private String listViewMessage;
	/** 本列表第一页的地址：调用者先 asynGet 再创建监听 */
	private String url;
	private int page = 1;

	public POQDListViewSetOnRefreshListener(Context context, WalkCloudsRefreshListView refreshListView, String listViewMessage) {
		this.context = context;
		this.refreshListView = refreshListView;
		this.listViewMessage = listViewMessage;
		this.url = POQDHttpUtils.listUrls.get(listViewMessage);
		refreshListView.setOnRefreshListener(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		load(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// page advances only in onSuccess, so a failed pull-up retries the same next page.
		load(page + 1);
	}

	private void load(final int page) {
		// Rewrites the first page=digits. For example, ...page=1&category=体育 with page 3 becomes
		// ...page=3&category=体育. An address without page=digits is requested unchanged.
		new FinalHttp().get(url.replaceFirst("page=\\d+", "page=" + page), new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				POQDListViewSetOnRefreshListener.this.page = page;
				POQDHttpUtils.showList(context, t, refreshListView, listViewMessage, page, null);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(context, "网络连接错误" + strMsg, Toast.LENGTH_SHORT).show();
				// Ends the refresh indicator on failure too, so the list does not stay in the
				// refreshing state.
				refreshListView.onRefreshComplete();
			}
		});
	}
}
