/*
 * Shows a pull-to-refresh list of topics fetched as JSON from zhutiUrl, and opens a second-level
 * topic screen when a row is tapped. onCreate calls initData for the first load. Pulling down runs
 * GetDataTaskDown, which reloads the list and replaces the adapter. Pulling up runs GetDataTaskUp,
 * which fetches the next page and appends it. Both tasks and their callbacks share mRoot, mAdapter
 * and pager, the last page number merged into mRoot. Each pull starts its task after a one-second
 * delay posted on mHandler.
 */
package com.minezo.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.adapters.POQDLocalListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDActivityMethod;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

/**
 * 
 * 类描述：专题首页
 */
public class POQDZhuanTiActivity extends POQDBaseActivity implements AdapterView.OnItemClickListener {

	/*----------------------------声明一些变量----------------------------*/
	@ViewInject(id = R.id.activity_zhuanti_layout_refresh_list)
	WalkCloudsRefreshListView activity_zhuanti_layout_refresh_list;
	//专题列表的数据
	private POQDPicsInterfaceModel mRoot;
	//专题列表的适配器
	private POQDLocalListAdapter mAdapter;
	/**
	 * Base list query. GetDataTaskUp appends a page parameter to it, while initData and
	 * GetDataTaskDown use it unchanged, and GetDataTaskDown treats that reply as page 1 by
	 * resetting pager.
	 */
	private String zhutiUrl = "http://news.example/api/posts.ashx?action=list&category=932";
	/**
	 * Static, so every instance of this activity shares one client for all its requests.
	 */
	private static FinalHttp finalHttp = new FinalHttp();
	private Gson gson = new Gson();
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_default_process)
	RelativeLayout activity_title_layout_default_process;
	/**
	 * Last page number merged into mRoot; it starts at 1 because the first load counts as page
	 * one.
	 */
	private int pager = 1;
	

	/**
	 * 
	 * 方法名称：onCreate 方法描述：创建界面
	 * 
	 * @param savedInstanceState
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanti_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("专题");

		// Assigns the same view id as the injected field above, so the list is bound whether or
		// not injection has run.
		activity_zhuanti_layout_refresh_list = (WalkCloudsRefreshListView) findViewById(R.id.activity_zhuanti_layout_refresh_list);
		// Starts the first fetch before the listeners are attached; the loading indicator stays
		// visible until that request succeeds or fails.
		initData();

		activity_zhuanti_layout_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Delays the reload by 1000 ms; the task later ends the refresh animation through
				// onRefreshComplete in onPostExecute.
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						new GetDataTaskDown().execute();
					}
				}, 1000);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						new GetDataTaskUp().execute();
					}
				}, 1000);
			}
		});
		activity_zhuanti_layout_refresh_list.setOnItemClickListener(this);
	}
	
	/**
	 * 
	 * 方法名称：initData
	 * 方法描述：初始化数据
	 */
	private void initData() {
		// On success the callback sets mRoot and builds a fresh adapter. On failure mRoot stays
		// null, and GetDataTaskUp then loads page 1 instead of the next page.
		finalHttp.get(zhutiUrl, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				mRoot = gson.fromJson(t, POQDPicsInterfaceModel.class);
				mAdapter = new POQDLocalListAdapter(POQDZhuanTiActivity.this, mRoot);
				activity_zhuanti_layout_refresh_list.setAdapter(mAdapter);
				activity_title_layout_default_process.setVisibility(View.GONE);
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(POQDZhuanTiActivity.this, "网络连接错误"+strMsg, Toast.LENGTH_SHORT).show();
				activity_title_layout_default_process.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Handler
	 */
	Handler mHandler = new Handler();

	/**
	 * 
	 * 【异步操作获取最新数据】
	 */
	private class GetDataTaskDown extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			// The request is handed to finalHttp with a callback, so doInBackground returns right
			// after starting it, and the list is replaced later in onSuccess.
			finalHttp.get(zhutiUrl, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					mRoot = gson.fromJson(t, POQDPicsInterfaceModel.class);
					mAdapter = new POQDLocalListAdapter(POQDZhuanTiActivity.this, mRoot);
					activity_zhuanti_layout_refresh_list.setAdapter(mAdapter);
					// A freshly loaded list holds only the first page, so pull-up paging restarts
					// at page 2.
					pager = 1;
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					Toast.makeText(POQDZhuanTiActivity.this, "网络连接错误"+strMsg, Toast.LENGTH_SHORT).show();
				}
			});
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			// The adapter stays null until some load has succeeded.
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
			// 刷新listview
			activity_zhuanti_layout_refresh_list.onRefreshComplete();
		}
	}

	/**
	 * 
	 * 【异步获取上拉数据】
	 */
	private class GetDataTaskUp extends AsyncTask<String, String, String> {
		private POQDPicsInterfaceModel upRoot;
		@Override
		protected String doInBackground(String... params) {
			// 还没有列表（第一次加载失败）时读取第一页
			pager = mRoot == null ? 1 : pager + 1;
			// pager has just been advanced. With pager at 1 and a loaded list, this asks for
			// page=2; with no list yet, it asks for page=1.
			finalHttp.get(zhutiUrl+"&page="+pager,new AjaxCallBack<String>(){

				@Override
				public void onSuccess(String t) {
					Log.i("wan", "上拉返回的数据------"+t);
					Log.i("wan", "上拉返回的url------"+zhutiUrl+"&pager="+pager);
					upRoot = gson.fromJson(t, POQDPicsInterfaceModel.class);
					// An empty or unparsable reply means there are no more pages, so pager steps
					// back. For example, if page 3 comes back empty, pager returns to 2 and the
					// next pull asks for page 3 again.
					if(upRoot==null||upRoot.getData().size()<1){
						Toast.makeText(POQDZhuanTiActivity.this, "已经没有数据啦", Toast.LENGTH_SHORT).show();
						pager -- ;
					}else if(mRoot==null){
						mRoot = upRoot;
						mAdapter = new POQDLocalListAdapter(POQDZhuanTiActivity.this, mRoot);
						activity_zhuanti_layout_refresh_list.setAdapter(mAdapter);
					}else{
						// Appends the new page to the existing data, then hands the merged model
						// to the adapter before redrawing.
						mRoot.getData().addAll(upRoot.getData());
						mAdapter.setPOQDNewsOneLayerModel(mRoot);
						mAdapter.notifyDataSetChanged();
					}
					
				}
				
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					Toast.makeText(POQDZhuanTiActivity.this, "网络连接错误"+strMsg, Toast.LENGTH_SHORT).show();
					// Undoes the advance so the same page is requested on the next pull.
					pager -- ;
				}
			});
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
			// 刷新listview
			activity_zhuanti_layout_refresh_list.onRefreshComplete();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions are one higher than indices into mRoot's data, so position 1 opens item 0.
		// The chosen ID is stored as a string in a static field before the topic screen starts.
		POQDConstant.POQDSpecialTopicsID = mRoot.getData().get(position - 1).getID() + "";
		Log.i("wan", "专题二级列表的id是-=-=-==-=-="+mRoot.getData().get(position - 1).getID() + "");
		POQDActivityMethod.doActivity(POQDZhuanTiActivity.this, POQDSpecialTopicsActivity.class);
	}

}
