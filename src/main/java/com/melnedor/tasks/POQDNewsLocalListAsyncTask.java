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
	protected String imgUrl;
	protected int page;
	/** 列表标识（频道名） */
	protected String moduleName;
	protected Gson gson = new Gson();
	private RelativeLayout process;
	private POQDPicsInterfaceModel newsModel;

	/** 翻页 */
	public POQDNewsLocalListAsyncTask(Context context, String imgurl, WalkCloudsRefreshListView refreshListView, int page) {
		this.mContext = context;
		this.imgUrl = imgurl;
		this.refreshListView = refreshListView;
		this.page = page;
	}

	/** 第一页 */
	public POQDNewsLocalListAsyncTask(Context context, WalkCloudsRefreshListView refreshListView, String imgurl, String typeName,
			RelativeLayout process) {
		this(context, imgurl, refreshListView, 1);
		this.moduleName = typeName;
		this.process = process;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		try {
			newsModel = gson.fromJson(imgUrl, POQDPicsInterfaceModel.class);
		} catch (Exception e) {
		}
		return imgUrl;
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
		if (adapter == null) {
			adapter = new POQDLocalListAdapter(mContext, newsModel);
			adapter.fragmentName = moduleName;
		}
		POQDRefreshListAsyLogical.DispalyListView(adapter, refreshListView, mContext, newsModel, process);
	}
}
