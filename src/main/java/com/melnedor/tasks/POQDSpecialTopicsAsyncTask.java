/*
 * Parses one page of a special-topics JSON reply off the main thread, then passes it to the shared
 * list display logic on the UI thread. doInBackground picks the model field from page and returns
 * the raw json unchanged. onPostExecute keeps a single adapter in POQDConstant across tasks and
 * calls POQDRefreshListAsyLogical.DispalyListView with the chosen model.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnedor.adapters.POQDLocalListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDRefreshListAsyLogical;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDSpecialTopicsAsyncTask extends POQDNewsLocalListAsyncTask {

	/**
	 * Filled only when page is 1, and stays null if parsing fails.
	 */
	POQDPicsInterfaceModel specialTopicsOneModel;
	/**
	 * This is the model handed to DispalyListView; on page 1 with an existing adapter,
	 * onPostExecute replaces it with the page-1 model.
	 */
	POQDPicsInterfaceModel refreshspecialTopicsOneModel;
	RelativeLayout fragment_local_layout_default_process;

	/**
	 * Leaves fragment_local_layout_default_process null, so onPostExecute skips hiding it and
	 * showing the list.
	 */
	public POQDSpecialTopicsAsyncTask(Context context, String json,
			WalkCloudsRefreshListView refreshListView, int page) {
		super(context, json, refreshListView, page);
	}

	public POQDSpecialTopicsAsyncTask(Context context,
			WalkCloudsRefreshListView refreshListView, String json,
			String typeName,
			RelativeLayout fragment_local_layout_default_process) {
		super(context, refreshListView, json, typeName,
				fragment_local_layout_default_process);
		// Keeps its own reference so onPostExecute can hide the progress layout once data arrives.
		this.fragment_local_layout_default_process = fragment_local_layout_default_process;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		Log.i("王五", json);
		// Page 1 fills specialTopicsOneModel and every later page fills refreshspecialTopicsOneModel.
		if (page == 1) {
			gson = new Gson();
			try {
				// Gson returns null for null input, so getData() then throws and the empty catch
				// leaves the model null.
				specialTopicsOneModel = gson.fromJson(json,
						POQDPicsInterfaceModel.class);
				Log.i("wan", "第一页page is" + page);
				Log.i("wan", "specialTopicsOneModel is "
						+ specialTopicsOneModel.getData().size());
			} catch (Exception e) {

			}
			return json;
		} else {
			try {
				refreshspecialTopicsOneModel = gson.fromJson(json,
						POQDPicsInterfaceModel.class);
				Log.i("wan", "第二页之后page is" + page);
				Log.i("wan", "refreshspecialTopicsOneModel is "
						+ refreshspecialTopicsOneModel.getData().size());
			} catch (Exception e) {

			}
			return json;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// Every list shares the flag, so it is set for this page where the page is shown.
		POQDConstant.AdapterRefresh = page == 1;
		if (result != null) {
			// Only a parsed first page creates the shared adapter; a later page never builds one.
			if (POQDConstant.POQDSpecialTopicsAdapter == null
					&& specialTopicsOneModel != null) {
				POQDConstant.POQDSpecialTopicsAdapter = new POQDLocalListAdapter(
						mContext, specialTopicsOneModel);
			} else if (POQDConstant.AdapterRefresh) {
				refreshspecialTopicsOneModel = specialTopicsOneModel;
			}
			if (fragment_local_layout_default_process != null) {
				fragment_local_layout_default_process.setVisibility(View.GONE);
				refreshListView.setVisibility(View.VISIBLE);
			}
			// Both models start null in every new task, so this holds when this run parsed nothing
			// usable.
			if (specialTopicsOneModel == null
					&& refreshspecialTopicsOneModel == null) {
				Toast.makeText(mContext, "网络请求失败，请检查网络是否通畅！",
						Toast.LENGTH_SHORT).show();
				refreshListView.onRefreshComplete();
			} else {
				POQDRefreshListAsyLogical
						.DispalyListView(POQDConstant.POQDSpecialTopicsAdapter,
								refreshListView, mContext,
								refreshspecialTopicsOneModel,
								fragment_local_layout_default_process);
			}

		} else {
			// A null result only happens when json was null, so nothing was parsed.
			refreshListView.onRefreshComplete();
		}
	}
}
