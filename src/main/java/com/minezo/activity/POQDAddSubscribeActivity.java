/*
 * Fetches entries from the recommend-subscription URL with "1" appended and keeps only the author
 * entries. The ids and titles lists grow in step, so one list position indexes both. Tapping a row
 * stores that author and closes the screen with RESULT_OK. A failed request shows a network toast
 * and leaves the list empty.
 */
package com.minezo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加订阅：列出可订阅的作者，点击保存到 SharedPreferences "subscribe"（ID -> 标题）
 */
public class POQDAddSubscribeActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_add_subscribe_layout_listview)
	ListView activity_add_subscribe_layout_listview;
	/** 作者ID */
	private ArrayList<String> ids = new ArrayList<String>();
	/** 作者标题 */
	private ArrayList<String> titles = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_subscribe_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("添加订阅");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		new POQDViewSetOnClickListener(this, activity_title_layout_backimg, "activity_title_layout_titlename");
		// The adapter wraps the titles list itself, so titles added later show up once
		// notifyDataSetChanged is called.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles);
		activity_add_subscribe_layout_listview.setAdapter(adapter);
		activity_add_subscribe_layout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping an ID that is already stored overwrites its title. commit writes
				// synchronously, before the toast and before finish.
				getSharedPreferences("subscribe", MODE_PRIVATE).edit()
						.putString(ids.get(position), titles.get(position)).commit();
				util.showToastS("订阅成功");
				setResult(RESULT_OK);
				finish();
			}
		});
		// The request starts after the list and its listener are set up, and the list stays empty
		// until the reply arrives.
		new FinalHttp().get(POQDConstant.POQDRecommendSubscriptionUrl + "1", new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONArray data = new JSONObject(t).getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {
						JSONObject item = data.getJSONObject(i);
						// 只取作者（订阅大标题）
						if (item.optString("description").equals("订阅大标题")) {
							ids.add(item.optString("id"));
							titles.add(item.optString("title"));
						}
					}
					// Rows are refreshed once, after both lists are filled. If getJSONArray
					// throws, nothing is added and no toast appears.
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				util.showToastS("网络异常，请检查网络是否通畅！");
			}
		});
	}
}
