/*
 * Row adapter for news lists that reuses the inherited topic-list row rendering and then rebuilds
 * row 0. For that row it hides the topic image, shows the poster pager and text views, and lets
 * POQDNewsListAdapterLogical fill the row from the shared model, tagged with fragmentName.
 */
package com.melnedor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melnedor.logical.POQDNewsListAdapterLogical;
import com.melnedor.models.POQDPicsInterfaceModel;

/**
 * 新闻列表的适配器：与专题列表相同，只是第 0 行不是专题大图，每一行都由 POQDNewsListAdapterLogical 填充
 */
public class POQDLocalListAdapter extends POQDZhuanTiListAdapter {

	public POQDLocalListAdapter(Context context, POQDPicsInterfaceModel oneLayerModel) {
		super(context, oneLayerModel);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows other than 0 are returned exactly as the parent adapter built them. The code below
		// relies on the inherited holder field referring to this row after that call.
		View view = super.getView(position, convertView, parent);
		if (position == 0) {
			// 恢复专题大图行隐藏的控件，第 0 行是头条大图
			holder.iv_specialTopics_postion_one.setVisibility(View.GONE);
			holder.mPosterPager.setVisibility(View.VISIBLE);
			holder.listview_local_item_img.setVisibility(View.VISIBLE);
			holder.listview_local_item_title.setVisibility(View.VISIBLE);
			holder.listview_local_item_desc_title.setVisibility(View.VISIBLE);
			// Row 0 is filled with its position and the list's fragmentName, which the list task
			// sets to the channel name.
			new POQDNewsListAdapterLogical(holder.listview_viewpager, holder.listview_viewpager_points,
					holder.listview_viewpager_count, holder.listview_local_item_layout, holder.listview_local_pic_item_layout,
					holder.listview_local_item_img, holder.listview_pic_item_left, holder.listview_local_item_title,
					holder.listview_local_item_desc_title, holder.listview_local_item_news_type, holder.listview_local_item_line,
					holder.listview_viewpager_title, holder.listview_local_pic_item_title, holder.mPosterPager,
					holder.listview_pic_item_middle, holder.listview_pic_item_right, oneLayerModel, context,
					holder.listview_local_pic_item_imageView, holder.listview_local_item_urlLink, holder.listview_local_item_img_url,
					holder.listview_live_item_id, holder.listview_pic_item_record_item_post_tuji, holder.listview_live_item_zhuanti)
					.LocalListAdapterLogicalInit(position, fragmentName);
		}
		return view;
	}
}
