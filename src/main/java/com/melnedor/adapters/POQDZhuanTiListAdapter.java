/*
 * Feeds a ListView of special-topic rows from a POQDPicsInterfaceModel. getCount counts the
 * ordinary items, then adds one row if any headline items exist and one row if any ad items exist.
 * getView inflates a single shared row layout and caches its child views in a ViewHolder kept as
 * the view's tag. Position 0 then shows the first data item's small picture as a banner. Every
 * other position hands the row's views, the model and fragmentName to a new
 * POQDNewsListAdapterLogical. The model can be swapped through the setter, and getCount, getItem
 * and getView read it at the moment they are called.
 */
package com.melnedor.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDNewsListAdapterLogical;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.melnedor.models.POQDPictureModel;
import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;
import com.minezo.activity.R;

public class POQDZhuanTiListAdapter extends BaseAdapter {	

	public POQDZhuanTiListAdapter(Context context, POQDPicsInterfaceModel OneLayerModel) {
		this.context = context;
		this.oneLayerModel = OneLayerModel;
	}
	public POQDZhuanTiListAdapter(Context context, POQDPicsInterfaceModel OneLayerModel, String fragmentName) {
		this.context = context;
		this.oneLayerModel = OneLayerModel;
		this.fragmentName = fragmentName;
	}
	/**
	 * Leaves oneLayerModel null, so getCount returns 0 until setPOQDNewsOneLayerModel supplies
	 * data.
	 */
	public POQDZhuanTiListAdapter(Context context) {
		this.context = context;
		
	}
	public Context context;
	
	/**
	 * Shared by every row; getView and getItem index its data list by the raw list position.
	 */
	public POQDPicsInterfaceModel oneLayerModel;
	POQDNewsListAdapterLogical economicsListAdapterLogical;
	POQDNewsListAdapterLogical eventsListAdapterLogical;
	POQDNewsListAdapterLogical localListAdapterLogical;
	/**
	 * Reassigned on every getView call, so it only ever refers to the views of the row bound last.
	 */
	public ViewHolder holder = null;
	/**
	 * Stays empty unless the three-argument constructor is used, and is passed unchanged to
	 * LocalListAdapterLogicalInit for every row after position 0.
	 */
	public String fragmentName = "";
	public int count = 0;
	@Override
	public int getCount() {
		// Headline (post_hd "1") and ad (post_cart "6") items each collapse into a single pager row
		boolean viewPager = false;
		boolean adViewPager = false;
		int size = 0;
		// A null model yields zero rows.
		if(oneLayerModel != null){
			int collectSize = oneLayerModel.getData().size();
			for(int i=0;i<collectSize;i++){
				if(oneLayerModel.getData().get(i).getPost_hd() !=null &&oneLayerModel.getData().get(i).getPost_hd().equals("1")){
					viewPager = true;
				}
				// post_cart is dereferenced directly, so every item must carry a non-null
				// post_cart here, while post_hd is guarded against null.
				if(oneLayerModel.getData().get(i).getPost_cart().equals("6")){
					adViewPager = true;
				}
				// An item counts as its own row only when it is neither a headline nor an ad.
				// Example: 5 items with 2 headlines and 1 ad give 2 plain rows, plus 1 for the
				// headline pager and 1 for the ad pager, so 4.
				if((!"1".equals(oneLayerModel.getData().get(i).getPost_hd()))&&(!oneLayerModel.getData().get(i).getPost_cart().equals("6")))
					size = size +1;
			}
		}
		// Adds one row no matter how many items matched, because all headlines share one pager
		// row.
		if(viewPager)
			size = size+1;
		if(adViewPager)
			size = size+1;
		return size;
	}
	public POQDPicsInterfaceModel getPOQDNewsOneLayerModel(){
		return oneLayerModel;
	}
	/**
	 * Only replaces the reference; the caller has to call notifyDataSetChanged for the ListView to
	 * pick up the new count and rows.
	 */
	public void setPOQDNewsOneLayerModel(POQDPicsInterfaceModel mPOQDPicsInterfaceModel){
		this.oneLayerModel = mPOQDPicsInterfaceModel;
	}
	@Override
	public Object getItem(int position) {
		// Uses the list position directly on the data list, not the collapsed row numbering from
		// getCount, so row 2 returns data item 2's post_link even when headlines were folded into
		// one row.
		return oneLayerModel.getData().get(position).getPost_link();
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		if(convertView == null){
			// Inflated with no parent, so the layout_ attributes on the layout's root are not
			// applied against the ListView.
			convertView =  LayoutInflater.from(context).inflate(R.layout.listview_local_item, null);
			
			holder = new ViewHolder();
			// The holder is stored as the tag right away so that recycled views can recover it at
			// the else branch instead of repeating every lookup.
			convertView.setTag(holder);
			// The pager and its widgets live inside an included layout, so they are found through
			// that container first.
			holder.mPosterPager = (WalkCloudsViewPager) convertView.findViewById(R.id.listview_local_item_listview_viewpager).findViewById(R.id.listview_viewpager_include_viewpager_poster_pager);
			holder.listview_viewpager_points = (LinearLayout) convertView.findViewById(R.id.listview_local_item_listview_viewpager).findViewById(R.id.listview_viewpager_include_viewpager_points);
			holder.listview_viewpager = (LinearLayout) convertView.findViewById(R.id.listview_local_item_listview_viewpager).findViewById(R.id.listview_viewpager_layout);
			holder.listview_local_item_img = (ImageView) convertView.findViewById(R.id.listview_local_item_img);
			holder.listview_viewpager_count = (TextView) convertView.findViewById(R.id.listview_viewpager_include_viewpager_count);
			
			holder.listview_local_item_title = (TextView) convertView.findViewById(R.id.listview_local_item_title);
			holder.listview_local_item_urlLink = (TextView) convertView.findViewById(R.id.listview_local_item_urlLink);
			holder.listview_local_item_desc_title = (TextView) convertView.findViewById(R.id.listview_local_item_desc_title);
			holder.listview_local_item_news_type = (TextView) convertView.findViewById(R.id.listview_local_item_news_type);
			holder.listview_local_item_layout = (RelativeLayout) convertView.findViewById(R.id.listview_local_item_layout);
			holder.listview_viewpager_title = (TextView)  convertView.findViewById(R.id.listview_viewpager_include_viewpager_title);
			holder.listview_local_item_line = (TextView)  convertView.findViewById(R.id.listview_local_item_line);
			
			
			// The picture-row widgets likewise sit inside the listview_local_pic_item include.
			holder.listview_local_pic_item_title = (TextView) convertView.findViewById(R.id.listview_local_pic_item).findViewById(R.id.listview_threepic_item_pic_item_title);
			holder.listview_pic_item_left = (ImageView) convertView.findViewById(R.id.listview_local_pic_item).findViewById(R.id.listview_threepic_item_pic_left);
			holder.listview_pic_item_middle = (ImageView) convertView.findViewById(R.id.listview_local_pic_item).findViewById(R.id.listview_pic_item_middle);
			holder.listview_pic_item_right = (ImageView) convertView.findViewById(R.id.listview_local_pic_item).findViewById(R.id.listview_pic_item_right);
			holder.listview_local_pic_item_layout = (RelativeLayout) convertView.findViewById(R.id.listview_local_pic_item_layout);
			
			holder.listview_local_pic_item_imageView = (ImageView) convertView.findViewById(R.id.listview_local_pic_item).findViewById(R.id.listview_threepic_item_pic_item_img);
			
			holder.listview_local_item_img_url = (TextView) convertView.findViewById(R.id.listview_local_item_img_url);
			holder.listview_live_item_id = (TextView) convertView.findViewById(R.id.listview_live_item_id);
			holder.listview_pic_item_record_item_post_tuji = (TextView) convertView.findViewById(R.id.listview_pic_item_record_item_post_tuji);
		
			holder.listview_live_item_zhuanti = (TextView) convertView.findViewById(R.id.listview_local_item_zhuanti);
			

			holder.iv_specialTopics_postion_one = (ImageView)convertView.findViewById(R.id.iv_specialTopics_postion_one);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		Log.i("wan", "postion is---"+position);
		// Position 0 is always the banner row, whatever type the first data item has.
		if (position == 0) {
			Log.i("wan", "进入了postion =0的判断---");

			// Any exception while binding, for example from a null model, is only logged, and the
			// row is still returned with the views hidden above.
			try {
				holder.iv_specialTopics_postion_one.setVisibility(View.VISIBLE);
				holder.mPosterPager.setVisibility(View.GONE);
				holder.listview_local_item_img.setVisibility(View.GONE);
	
				holder.listview_live_item_zhuanti.setVisibility(View.GONE);
				holder.listview_local_item_news_type.setVisibility(View.GONE);
	
				holder.listview_local_pic_item_imageView.setVisibility(View.GONE);
				holder.listview_pic_item_left.setVisibility(View.GONE);
				holder.listview_local_item_title.setVisibility(View.GONE);
				holder.listview_local_item_desc_title.setVisibility(View.GONE);
				// Loads data item 0's small picture into the banner image through the shared
				// finalBitmap loader.
				POQDConstant.finalBitmap.display(holder.iv_specialTopics_postion_one,oneLayerModel.getData().get(position).getItem_small_pic());
	
				// Puts the first item's post_link into the row's urlLink TextView.
				holder.listview_local_item_urlLink.setText(oneLayerModel.getData().get(position).getPost_link());
			} catch (Exception e) {
				Log.i("wan", "getView has error" + e.getMessage());
				e.printStackTrace();
			}

		} 
		else {
			// A recycled view that last served position 0 still has the banner visible, so it is
			// hidden before the row is rebound.
			holder.iv_specialTopics_postion_one.setVisibility(View.GONE);
			// A new helper is built for each call and receives every cached view together with the
			// whole model and context; the field only keeps the most recent one.
			localListAdapterLogical = new POQDNewsListAdapterLogical(
					holder.listview_viewpager, holder.listview_viewpager_points,
					holder.listview_viewpager_count, holder.listview_local_item_layout,
					holder.listview_local_pic_item_layout,
					holder.listview_local_item_img, holder.listview_pic_item_left,
					holder.listview_local_item_title,
					holder.listview_local_item_desc_title,
					holder.listview_local_item_news_type,
					holder.listview_local_item_line,
					holder.listview_viewpager_title,
					holder.listview_local_pic_item_title, holder.mPosterPager,
					holder.listview_pic_item_middle,
					holder.listview_pic_item_right, oneLayerModel, context,
					holder.listview_local_pic_item_imageView,
					holder.listview_local_item_urlLink,
					holder.listview_local_item_img_url,
					holder.listview_live_item_id,
					holder.listview_pic_item_record_item_post_tuji,holder.listview_live_item_zhuanti);
	
			// The helper gets the unadjusted list position and fragmentName and performs all
			// binding for this row.
			localListAdapterLogical.LocalListAdapterLogicalInit(position,fragmentName);
		}
		return convertView;
	}

	/**
	 * Caches the child views of one inflated listview_local_item row, covering the pager,
	 * single-picture, three-picture and banner variants, so findViewById runs only when a view is
	 * first inflated.
	 */
	class ViewHolder{
		WalkCloudsViewPager mPosterPager;
		LinearLayout listview_viewpager_points;
		LinearLayout listview_viewpager;
		TextView listview_viewpager_count;
		TextView listview_local_item_news_type;
		ImageView listview_local_item_img;
		ImageView listview_pic_item_left;
		ImageView listview_pic_item_middle;
		ImageView listview_pic_item_right;
		TextView listview_viewpager_title;
		
		TextView listview_local_item_title;
		TextView listview_local_item_desc_title;
		TextView listview_local_item_urlLink;
		TextView listview_local_item_img_url;
		TextView listview_live_item_id;
		TextView listview_pic_item_record_item_post_tuji;
		TextView listview_live_item_zhuanti;
		
		RelativeLayout listview_local_item_layout;
		RelativeLayout listview_local_pic_item_layout;
		TextView listview_local_item_line;
		
		TextView  listview_local_pic_item_title;
		
		ImageView listview_local_pic_item_imageView;
		
		ImageView iv_specialTopics_postion_one;
		
	}

}
