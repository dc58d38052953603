/*
 * Shows one picture set. The set ID from the intent is appended to the set URL, and each entry in
 * the reply's data array becomes a map with picurl and title. A SimpleAdapter shows those maps: a
 * custom binder hands the image view to POQDConstant.finalBitmap to load from the URL, and the
 * title is bound as plain text. Tapping a row opens PhotoDetail with that row's picture URL.
 */
package com.minezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图集详情：urlValue 为图集ID，titleName 为图集标题，点击图片查看大图
 */
public class PicDetailActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_pic_detail_layout_listview)
	ListView activity_pic_detail_layout_listview;
	/** 图片：picurl、title */
	private ArrayList<HashMap<String, String>> pics = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_detail_layout);
		ActivityManager.getInstance().addActivity(this);
		// A missing titleName extra gives null, and TextView shows null as empty text.
		activity_title_layout_titlename.setText(getIntent().getStringExtra("titleName"));
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		new POQDViewSetOnClickListener(this, activity_title_layout_backimg, "activity_title_layout_titlename");
		// The key and view-ID arrays pair by index, so picurl goes to the image view and title
		// goes to the text view.
		SimpleAdapter adapter = new SimpleAdapter(this, pics, R.layout.listview_pic_detail_item,
				new String[] { "picurl", "title" },
				new int[] { R.id.listview_pic_detail_item_img, R.id.listview_pic_detail_item_title });
		// 图片用 FinalBitmap 加载
		adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Object data, String textRepresentation) {
				// Returning true tells SimpleAdapter this view is already bound; false lets it
				// bind the title as text itself.
				if (view instanceof ImageView) {
					// data is the picurl string from the row's map, which is why the cast to
					// String holds.
					POQDConstant.finalBitmap.display(view, (String) data);
					return true;
				}
				return false;
			}
		});
		activity_pic_detail_layout_listview.setAdapter(adapter);
		activity_pic_detail_layout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PicDetailActivity.this, PhotoDetail.class);
				// position indexes pics directly, which works because the list has no header rows.
				intent.putExtra("pic_url", pics.get(position).get("picurl"));
				startActivity(intent);
			}
		});
		// The adapter is passed in because load adds to pics, the list the adapter already wraps.
		load(adapter);
	}

	/**
	 * 读取图集
	 */
	private void load(final SimpleAdapter adapter) {
		new FinalHttp().get(POQDConstant.POQDTujiUrl + getIntent().getStringExtra("urlValue"), new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					// getJSONArray throws when data is missing or is not an array, which ends in
					// the catch with nothing added. A missing picurl or title is filled with "".
					JSONArray data = new JSONObject(t).getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {
						JSONObject pic = data.getJSONObject(i);
						HashMap<String, String> item = new HashMap<String, String>();
						item.put("picurl", pic.optString("picurl"));
						item.put("title", pic.optString("title"));
						pics.add(item);
					}
					// The list is refreshed once, after the whole array has been read.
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
