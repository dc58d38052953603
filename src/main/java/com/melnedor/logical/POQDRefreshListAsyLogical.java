/*
 * Shared display step for news lists after a page has been parsed.
 */
package com.melnedor.logical;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnedor.adapters.POQDLocalListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDRefreshListAsyLogical {

	/**
	 * 显示新闻列表：第一页（AdapterRefresh）设置或替换数据，之后的页追加；结束刷新，隐藏加载动画。
	 * model 为空时只把适配器交给列表
	 */
	public static void DispalyListView(POQDLocalListAdapter adapter, WalkCloudsRefreshListView refreshListView, Context context,
			POQDPicsInterfaceModel model, RelativeLayout process) {
		if (model != null && model.getData() != null) {
			// Page 1 replaces the model, and so does any page when the adapter has no model yet.
			if (POQDConstant.AdapterRefresh || adapter.getPOQDNewsOneLayerModel() == null) {
				adapter.setPOQDNewsOneLayerModel(model);
			} else if (adapter.getPOQDNewsOneLayerModel() != model) {
				adapter.getPOQDNewsOneLayerModel().getData().addAll(model.getData());
			}
		}
		// 列表的 tag 记录它的适配器，翻页时取回
		if (refreshListView.getTag() != adapter) {
			refreshListView.setTag(adapter);
			refreshListView.setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
		// The refresh is ended even when model is null.
		refreshListView.onRefreshComplete();
		if (process != null) {
			process.setVisibility(View.GONE);
		}
	}
}
