package com.melnedor.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDSubscribeListAdapterLogical;
import com.melnedor.tasks.POQDNewsLocalListAsyncTask;
import com.melnedor.tasks.POQDSpecialTopicsAsyncTask;
import com.minezo.activity.POQDLiveActivity;
import com.minezo.activity.R;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表的网络请求：按列表标识解析并显示
 */
public class POQDHttpUtils {
	/** 每个列表标识第一页的地址，交给随后创建的 POQDListViewSetOnRefreshListener */
	public static HashMap<String, String> listUrls = new HashMap<String, String>();
	private RelativeLayout process;
	private Button defaultButton;
	private FinalHttp finalHttp = new FinalHttp();

	public POQDHttpUtils() {
	}

	public POQDHttpUtils(RelativeLayout process, Button defaultButton) {
		this.process = process;
		this.defaultButton = defaultButton;
	}

	public POQDHttpUtils(RelativeLayout process) {
		this.process = process;
	}

	/**
	 * 读取列表第一页并显示；失败时提示并显示默认按钮，点击重新加载
	 */
	public void asynGet(final Context context, final String url, final WalkCloudsRefreshListView refreshListView, final String key) {
		listUrls.put(key, url);
		finalHttp.get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				showList(context, t, refreshListView, key, 1, process);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(context, "网络请求失败，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
				refreshListView.onRefreshComplete();
				if (process != null) {
					process.setVisibility(View.GONE);
				}
				if (defaultButton != null) {
					defaultButton.setVisibility(View.VISIBLE);
					defaultButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							defaultButton.setVisibility(View.GONE);
							if (process != null) {
								process.setVisibility(View.VISIBLE);
							}
							asynGet(context, url, refreshListView, key);
						}
					});
				}
			}
		});
	}

	/**
	 * 按列表标识显示返回的数据：第一页替换列表，之后的页追加
	 */
	public static void showList(Context context, String json, WalkCloudsRefreshListView refreshListView, String key, int page,
			RelativeLayout process) {
		refreshListView.setVisibility(View.VISIBLE);
		boolean subscribe = key.equals(POQDConstant.SubscribeListMessage[0]) || key.equals(POQDConstant.SubscribeListMessage[1]);
		boolean message = key.equals(POQDConstant.POQDMyListMessageItem[0]);
		if (!subscribe && !message && !key.equals("评论列表")) {
			// 新闻列表；直播界面的专题列表由 POQDSpecialTopicsAsyncTask 显示，首页的直播频道与它同名，仍是新闻列表
			boolean topics = context instanceof POQDLiveActivity;
			POQDNewsLocalListAsyncTask task;
			if (page == 1) {
				task = topics ? new POQDSpecialTopicsAsyncTask(context, refreshListView, json, key, process)
						: new POQDNewsLocalListAsyncTask(context, refreshListView, json, key, process);
			} else {
				task = topics ? new POQDSpecialTopicsAsyncTask(context, json, refreshListView, page)
						: new POQDNewsLocalListAsyncTask(context, json, refreshListView, page);
			}
			task.execute();
			return;
		}
		try {
			JSONArray data = new JSONObject(json).getJSONArray("data");
			if (subscribe) {
				POQDSubscribeListAdapterLogical.show(context, data.toString(), refreshListView, page);
			} else if (message) {
				showRows(context, data, refreshListView, page, R.layout.listview_information_layout, new String[] { "title", "link" },
						new int[] { R.id.listview_information_layout_title_desc, R.id.listview_information_layout_link });
			} else {
				showRows(context, data, refreshListView, page, R.layout.listview_comment_item, new String[] { "content", "date" },
						new int[] { R.id.listview_comment_item_content, R.id.listview_comment_item_date });
			}
		} catch (JSONException e) {
			Toast.makeText(context, "数据解析失败", Toast.LENGTH_SHORT).show();
		}
		refreshListView.onRefreshComplete();
		if (process != null) {
			process.setVisibility(View.GONE);
		}
	}

	/**
	 * 消息、评论等简单列表：行数据保存在列表的 tag 中
	 */
	@SuppressWarnings("unchecked")
	private static void showRows(Context context, JSONArray data, WalkCloudsRefreshListView refreshListView, int page, int layout,
			String[] from, int[] to) throws JSONException {
		List<Map<String, String>> rows = page == 1 || refreshListView.getTag() == null ? new ArrayList<Map<String, String>>()
				: (List<Map<String, String>>) refreshListView.getTag();
		for (int i = 0; i < data.length(); i++) {
			Map<String, String> row = new HashMap<String, String>();
			for (String name : from) {
				row.put(name, data.getJSONObject(i).optString(name));
			}
			rows.add(row);
		}
		refreshListView.setTag(rows);
		refreshListView.setAdapter(new SimpleAdapter(context, rows, layout, from, to));
	}

	/**
	 * 提交评论并提示结果
	 */
	public static void asynGet(final Context context, Context context2, String url) {
		new FinalHttp().post(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject jsonObject = new JSONObject(t);
					if ("0".equals(jsonObject.optString("error"))) {
						Toast.makeText(context, "评论成功啦！", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, "评论失败！" + jsonObject.optString("data"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(context, "提交评论发生错误！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(context, "网络异常，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
