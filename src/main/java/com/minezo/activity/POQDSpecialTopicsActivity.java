/*
 * Lists special-topic posts fetched with FinalHttp, ten per page, from a URL that appends the page
 * number, POQDConstant.POQDNewsTwoPartUrl and POQDConstant.POQDSpecialTopicsID, and parses each
 * JSON reply with Gson into POQDPicsInterfaceModel. initData loads page 1 at creation. A pull down
 * reloads page 1 and replaces the adapter, and a pull up requests the next page and appends its
 * items to the list already held. The pager counter, oneLayerModel and mAdapter are shared by all
 * three paths, so a reload resets what paging has added. Each pull waits one second on a Handler
 * before running its AsyncTask.
 */
package com.minezo.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.adapters.POQDZhuanTiListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

public class POQDSpecialTopicsActivity extends POQDBaseActivity
{
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_default_process)
	RelativeLayout activity_special_topics_layout_default_process;
	
	@ViewInject(id = R.id.activity_live_layout_default_Button)
	Button activity_live_layout_default_Button;
	
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_special_topics_layout_titlename;

	public FinalHttp fh = new FinalHttp();
	public POQDPicsInterfaceModel oneLayerModel;
	public POQDZhuanTiListAdapter mAdapter;
	/**
	 * Page last requested. It starts at 1, is reset to 1 by initData and pull-down, is raised by
	 * pull-up, and is lowered again when a pull-up fails.
	 */
	private int pager = 1;
	Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_topics_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_special_topics_layout_titlename.setText("专题");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		
		mRefreshListView = (WalkCloudsRefreshListView) findViewById(R.id.activity_special_topics_layout_refresh_list);
		// Built only for the log line; initData sends its own copy of the same URL.
		String urlString = "http://news.example/api/posts.ashx?action=list&per=10&page=" + pager + POQDConstant.POQDNewsTwoPartUrl + POQDConstant.POQDSpecialTopicsID;
		Log.i("wan", "列表的url是==-==" + urlString);
		// Replaces the injected progress view with the one under this layout id; initData hides
		// this view once page 1 arrives.
		activity_special_topics_layout_default_process = (RelativeLayout) findViewById(R.id.activity_special_topics_layout_process);
		new POQDHttpUtils(activity_special_topics_layout_default_process);
		new POQDListViewSetOnItemClickListener(this, mRefreshListView, "专题二级列表");
		new POQDViewSetOnClickListener(this, activity_title_layout_backimg, "activity_title_layout_titlename");
		
		// OnRefreshListener2 gives separate callbacks for pulling down from the top and pulling up
		// from the bottom of the list.
		mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{
			// The time of the pull, read at each pull.
			String label()
			{
				return DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			}

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				Log.e("TAG", "onPullDownToRefresh");
				// The label shows when the pull started, not when its data arrived.
				mRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label());
				// The Handler created here binds to the thread running the callback, and the task
				// starts 1000 ms later.
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						new GetDataTaskDown().execute();
					}
				}, 1000);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				Log.e("TAG", "onPullUpToRefresh");
				mRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label());
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						new GetDataTaskUp().execute();
					}
				}, 1000);
			}
		});
		initData();
	}

	@SuppressWarnings("deprecation")
	private void initData()
	{
		// Resets paging so a later pull-up asks for page 2.
		pager = 1;
		fh.get("http://news.example/api/posts.ashx?action=list&per=10&page=" + pager + POQDConstant.POQDNewsTwoPartUrl + POQDConstant.POQDSpecialTopicsID, null, new AjaxCallBack<String>()
		{
			@Override
			public void onSuccess(String t)
			{
				activity_special_topics_layout_default_process.setVisibility(View.GONE);
				try
				{
					// A parse error lands in the catch and is only logged, so no adapter is set
					// while the progress view is already hidden.
					oneLayerModel = gson.fromJson(t, POQDPicsInterfaceModel.class);
					if (oneLayerModel != null)
					{
						mAdapter = new POQDZhuanTiListAdapter(POQDSpecialTopicsActivity.this, oneLayerModel, "专题二级列表");
						mRefreshListView.setAdapter(mAdapter);
					}
					else
					{
						Toast.makeText(POQDSpecialTopicsActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
					}

				}
				catch (Exception e)
				{
					Log.i("wan", "直播回复列表返回json数据有问题" + e.getMessage());
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				Toast.makeText(POQDSpecialTopicsActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean isback = true;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU)
		{

		}
		else
		{
			isback = super.onKeyDown(keyCode, event);
		}
		return isback;

	}

	private class GetDataTaskDown extends AsyncTask<String, String, String>
	{

		@Override
		protected String doInBackground(String... params)
		{
			pager = 1;
			fh.get("http://news.example/api/posts.ashx?action=list&per=10&page=" + pager + POQDConstant.POQDNewsTwoPartUrl + POQDConstant.POQDSpecialTopicsID, null, new AjaxCallBack<String>()
			{
				@Override
				public void onSuccess(String t)
				{
					try
					{
						oneLayerModel = gson.fromJson(t, POQDPicsInterfaceModel.class);
						// A null model makes getData throw, which goes to the catch and its toast;
						// a model with null data takes the else branch instead.
						if (oneLayerModel.getData() != null)
						{
							// A fresh adapter drops every page appended by earlier pull-ups,
							// matching the reset of pager to 1.
							mAdapter = new POQDZhuanTiListAdapter(POQDSpecialTopicsActivity.this, oneLayerModel, "专题二级列表");
							mRefreshListView.setAdapter(mAdapter);
							
						}
						else
						{
							Toast.makeText(POQDSpecialTopicsActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
						}
					}
					catch (Exception e)
					{
						Toast.makeText(POQDSpecialTopicsActivity.this, "没有最新数据", Toast.LENGTH_SHORT).show();
					}

				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg)
				{
					Toast.makeText(POQDSpecialTopicsActivity.this, "网络连接错误" + strMsg, Toast.LENGTH_SHORT).show();
				}
			});
			return "";
		}

		@Override
		protected void onPostExecute(String result)
		{

			// mAdapter is null until a load has succeeded, so the guard skips the refresh then.
			// onRefreshComplete always runs to end the pull animation.
			if (mAdapter!=null )
			{
				mAdapter.notifyDataSetChanged();
			}
			mRefreshListView.onRefreshComplete();
		}
	}

	private class GetDataTaskUp extends AsyncTask<String, String, String>
	{
		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... params)
		{
			// Advanced before the request so the URL asks for the next page. A thrown exception
			// or a failed request steps it back.
			pager++;
			fh.get("http://news.example/api/posts.ashx?action=list&per=10&page=" + pager + POQDConstant.POQDNewsTwoPartUrl + POQDConstant.POQDSpecialTopicsID, null, new AjaxCallBack<String>()
			{
				@Override
				public void onSuccess(String t)
				{
					try
					{
						POQDPicsInterfaceModel upData = gson.fromJson(t, POQDPicsInterfaceModel.class);

						// An empty page is treated as the end: nothing is appended, and the next
						// pull asks for the page after it. A null data list throws, so it takes
						// the catch path and runs pager--.
						if (upData != null && upData.getData().size() > 0)
						{
							// Adds into the list held by oneLayerModel. If no earlier load set
							// oneLayerModel or mAdapter, the exception sends control to the catch,
							// which undoes the page step.
							oneLayerModel.getData().addAll(upData.getData());
							mAdapter.setPOQDNewsOneLayerModel(oneLayerModel);
							mAdapter.notifyDataSetChanged();
						}
						else
						{
							mRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("没有更多数据啦");
						}
					}
					catch (Exception e)
					{
						mRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("没有更多数据啦");
						Toast.makeText(POQDSpecialTopicsActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
						// Example: after page 1, a pull-up sets pager to 2; if page 2 fails to
						// parse or apply, this returns it to 1, so the next pull asks for page 2
						// again.
						pager--;
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg)
				{
					Toast.makeText(POQDSpecialTopicsActivity.this, "网络连接错误" + strMsg, Toast.LENGTH_SHORT).show();
					pager--;
				}
			});
			return "";
		}

		@Override
		protected void onPostExecute(String result)
		{
			// Same guard as in the pull-down task: no refresh before any adapter exists.
			if (mAdapter != null)
			{
				mAdapter.notifyDataSetChanged();
			}
			mRefreshListView.onRefreshComplete();
		}
	}
}
