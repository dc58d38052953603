/*
 * Parses one page of news-list JSON off the main thread and shows it on the main thread. Page 1
 * sets the shared AdapterRefresh flag to true and builds a new adapter named after the channel.
 * Later pages reuse the adapter stored in the list's tag, and POQDRefreshListAsyLogical merges in
 * the rows.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnedor.adapters.POQDLocalListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDRefreshListAsyLogical;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 解析新闻列表并显示：第一页新建适配器，之后的页追加到列表现有的适配器
 */
public class POQDNewsLocalListAsyncTask extends AsyncTask<Void, Void, String> {
	protected Context mContext;
	protected WalkCloudsRefreshListView refreshListView;
	/** 返回的 json 数据 */
	protected String json;
	protected int page;
	/** 列表标识（频道名） */
	protected String moduleName;
	protected Gson gson = new Gson();
	private RelativeLayout process;
	private POQDPicsInterfaceModel newsModel;

	/** 翻页 */
	public POQDNewsLocalListAsyncTask(Context context, String json, WalkCloudsRefreshListView refreshListView, int page) {
		this.mContext = context;
		this.json = json;
		this.refreshListView = refreshListView;
		this.page = page;
	}

	/** 第一页 */
	public POQDNewsLocalListAsyncTask(Context context, WalkCloudsRefreshListView refreshListView, String json, String typeName,
			RelativeLayout process) {
		// The page-1 constructor also carries the channel name and the loading view, while the
		// paging constructor leaves both null.
		this(context, json, refreshListView, 1);
		this.moduleName = typeName;
		this.process = process;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		try {
			// Any parse error is swallowed and leaves newsModel null, which onPostExecute reports
			// as a network failure.
			newsModel = gson.fromJson(json, POQDPicsInterfaceModel.class);
		} catch (Exception e) {
		}
		return json;
	}

	@Override
	protected void onPostExecute(String result) {
		if (newsModel == null || newsModel.getData() == null) {
			Toast.makeText(mContext, "网络请求失败，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
			refreshListView.onRefreshComplete();
			return;
		}
		// Every list shares the flag, so it is set for this page where the page is shown.
		POQDConstant.AdapterRefresh = page == 1;
		POQDLocalListAdapter adapter = page == 1 ? null : (POQDLocalListAdapter) refreshListView.getTag();
		// A later page whose list has no adapter in its tag also gets a new adapter, with a null
		// channel name.
		if (adapter == null) {
			adapter = new POQDLocalListAdapter(mContext, newsModel);
			adapter.fragmentName = moduleName;
		}
		POQDRefreshListAsyLogical.DispalyListView(adapter, refreshListView, mContext, newsModel, process);
	}
}
