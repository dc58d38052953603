/*
 * Subscription list adapter backed by one static list shared by every instance. show parses a JSON
 * array of rows and either replaces that list and installs a fresh adapter in the list view and
 * its tag, or appends to the list and notifies the adapter already in the tag. Rows whose
 * description is 订阅大标题 render as bold headings with no description or image.
 */
package com.melnedor.logical;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnedor.constant.POQDConstant;
import com.melnedor.models.POQDSubscribeModel;
import com.minezo.activity.R;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅列表：订阅标题行（description 为 "订阅大标题"）与订阅内容行
 */
public class POQDSubscribeListAdapterLogical extends BaseAdapter {
	/** 当前显示的订阅行，点击时按位置读取 */
	public static List<POQDSubscribeModel> getSubscribeModels = new ArrayList<POQDSubscribeModel>();
	private Context context;

	public POQDSubscribeListAdapterLogical(Context context) {
		this.context = context;
	}

	/**
	 * 第一页替换列表，之后的页追加
	 */
	public static void show(Context context, String data, WalkCloudsRefreshListView refreshListView, int page) {
		List<POQDSubscribeModel> models = new Gson().fromJson(data, new TypeToken<List<POQDSubscribeModel>>() {
		}.getType());
		// A later page with no adapter of this type in the tag is treated as page 1, so there is
		// always an adapter to notify.
		if (page == 1 || !(refreshListView.getTag() instanceof POQDSubscribeListAdapterLogical)) {
			// Replaces the reference, and because every adapter reads the static field, older
			// adapters see the new list too.
			getSubscribeModels = models;
			POQDSubscribeListAdapterLogical adapter = new POQDSubscribeListAdapterLogical(context);
			refreshListView.setTag(adapter);
			refreshListView.setAdapter(adapter);
		} else {
			getSubscribeModels.addAll(models);
			((POQDSubscribeListAdapterLogical) refreshListView.getTag()).notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return getSubscribeModels.size();
	}

	@Override
	public Object getItem(int position) {
		return getSubscribeModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_subscribe_item, null);
		}
		POQDSubscribeModel model = getSubscribeModels.get(position);
		boolean title = model.getDescription().equals("订阅大标题");
		TextView titleView = (TextView) convertView.findViewById(R.id.listview_subscribe_item_title);
		TextView descView = (TextView) convertView.findViewById(R.id.listview_subscribe_item_desc);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.listview_subscribe_item_img);
		titleView.setText(model.getTitle());
		// Recycled views may come from either kind of row, so each property is set for both cases.
		titleView.setTypeface(null, title ? Typeface.BOLD : Typeface.NORMAL);
		descView.setText(model.getDescription());
		descView.setVisibility(title ? View.GONE : View.VISIBLE);
		imageView.setVisibility(title ? View.GONE : View.VISIBLE);
		if (!title) {
			// The shared image loader must exist by now, since it is created in the base
			// activities' onCreate.
			POQDConstant.finalBitmap.display(imageView, model.getLitpic());
		}
		return convertView;
	}
}
