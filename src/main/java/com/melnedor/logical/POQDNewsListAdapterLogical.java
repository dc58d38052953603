/*
 * Fills one row of a news list from a POQDPicsInterfaceModel: the constructor takes the row's
 * views and the model, and LocalListAdapterLogicalInit decides by row position what the row shows.
 * Row 0 can become a carousel of headline items (post_hd "1") and row 3 a carousel of ad items
 * (post_cart "6"). Every other case goes to DisPlayLogical, which maps the row position to a data
 * index past the carousel items and shows either a picture row or a text row with a type badge.
 * Both fill steps also overwrite shared arrays and maps in POQDConstant.
 */
package com.melnedor.logical;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.melnedor.views.POQDScrollViewPagerInit;
import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;
import com.minezo.activity.R;

	public class POQDNewsListAdapterLogical {
	
	/**
	 * Static, so each new instance replaces the model used by every instance, including ones built
	 * for earlier rows.
	 */
	private static POQDPicsInterfaceModel oneLayerModel ;
	protected Context context;
	protected WalkCloudsViewPager adPosterPager;
	protected String[] viewPagerImageUrls;
	protected String[] viewPagertitle;
	protected String[] viewPagerLink;
	protected String[] adViewPagerImageUrls;
	protected String[] adViewPagertitle;
	protected String[] adViewPagerLink;
	/**
	 * Number of headline items counted by viewPagerCirculation; it is only incremented while
	 * adImgCount is 0 and is never reset in this class.
	 */
	public int viewPagerCount = 0;
	/**
	 * Number of ad items found; reset to 0 at the start of each adViewPagerCirculation call.
	 */
	public int adImgCount = 0;
	protected WalkCloudsViewPager mPosterPager;
	protected  LinearLayout listview_viewpager;	
	protected  LinearLayout listview_viewpager_points;
	protected  TextView listview_viewpager_title;
	protected  TextView listview_viewpager_count;
	protected  RelativeLayout listview_local_item_layout;
	protected  RelativeLayout listview_local_pic_item_layout;
	protected  ImageView listview_local_pic_item_imageView;
	protected  ImageView listview_local_item_img;
	protected  ImageView listview_pic_item_left;
	protected  ImageView listview_pic_item_middle;
	protected  ImageView listview_pic_item_right;

	protected TextView listview_local_item_title;
	protected TextView listview_local_item_line;
  protected   TextView listview_local_item_desc_title;

    protected    TextView listview_local_item_news_type;	
	protected TextView listview_local_pic_item_title;

	protected TextView listview_local_item_urlLink;
	 public   TextView listview_local_item_img_url;
	 TextView	listview_pic_item_record_item_post_tuji;
	 
	 
	 TextView listview_live_item_id ;	
	 TextView listview_live_item_zhuanti ;
	int adImgPositon = 0;
	
	String fragmentName;
	protected int[] viewPagerId ;
	/**
	 * Data index chosen by DisPlayLogical; DisplayNewsType reads it, so it must be set before that
	 * call.
	 */
	protected int count;
	/**
	 * Only stores the views, model and context; no view changes until LocalListAdapterLogicalInit
	 * runs. The listview_local_item_urlLink_params argument becomes the
	 * listview_local_item_urlLink field.
	 */
	public POQDNewsListAdapterLogical(LinearLayout listview_viewpager,
			LinearLayout listview_viewpager_points,
			TextView listview_viewpager_count,
			RelativeLayout listview_local_item_layout,
			RelativeLayout listview_local_pic_item_layout,
			ImageView listview_local_item_img,
			ImageView listview_pic_item_left,
			TextView listview_local_item_title,
			TextView listview_local_item_desc_title,
			 TextView listview_local_item_news_type,
			      TextView listview_local_item_line,
			TextView listview_viewpager_title,
			TextView listview_local_pic_item_title,
			WalkCloudsViewPager mPosterPager,
			ImageView listview_pic_item_middle,
			ImageView listview_pic_item_right,POQDPicsInterfaceModel oneLayerModel,Context context,ImageView listview_local_pic_item_imageView,
			TextView listview_local_item_urlLink_params,
			TextView listview_local_item_img_url,
			TextView listview_live_item_id,
					 TextView	listview_pic_item_record_item_post_tuji,
					 TextView listview_live_item_zhuanti
			
			) {
		
		this.listview_viewpager = listview_viewpager;
		this.listview_viewpager_points = listview_viewpager_points;
	

	    this.listview_viewpager_title = listview_viewpager_title;
		this.listview_viewpager_count = listview_viewpager_count;
		this.listview_local_item_layout = listview_local_item_layout;
		
		this.listview_local_pic_item_layout = listview_local_pic_item_layout;
		this.listview_local_item_img = listview_local_item_img;
		this.listview_pic_item_left=listview_pic_item_left;
		this.listview_local_item_title = listview_local_item_title;
		this.listview_local_item_desc_title = listview_local_item_desc_title;
		 this.listview_local_item_news_type = listview_local_item_news_type;
		 this.listview_local_item_line = listview_local_item_line;
		this.listview_local_pic_item_title = listview_local_pic_item_title;
		this.mPosterPager = mPosterPager;
		this.listview_pic_item_right = listview_pic_item_right;
		this.listview_pic_item_middle = listview_pic_item_middle;
		POQDNewsListAdapterLogical.oneLayerModel = oneLayerModel;
		this.context = context;
		this.listview_local_pic_item_imageView = listview_local_pic_item_imageView;
		this.listview_local_item_urlLink=listview_local_item_urlLink_params;
		this.listview_local_item_img_url = listview_local_item_img_url;
		this.listview_live_item_id = listview_live_item_id ;
		this.listview_pic_item_record_item_post_tuji = listview_pic_item_record_item_post_tuji;
		this.listview_live_item_zhuanti = listview_live_item_zhuanti ;
	}
	
	// 本地
	public void LocalListAdapterLogicalInit( int position, String fragmentName) {
				
		// Kept for DisplayNewsType, which hides the live badge when this equals "直播".
		this.fragmentName = fragmentName;
		listview_local_item_line.setAnimation(inFromRightAnimation());
		 // Row 0 is the headline carousel slot. viewPagerCirculation runs before
		 // adViewPagerCirculation, so headlines are counted against the adImgCount left by any
		 // earlier call on this instance.
		 if (position == 0) {
			
			listview_local_item_line.setVisibility(View.GONE);
			// 第一张大图填充
			viewPagerCirculation();
			// 广告图片填充
			adViewPagerCirculation();
			// 大图大于0时可以进入ViewPager
			if (viewPagerCount>0) {
				// The carousel object is created for its effect on mPosterPager and the point,
				// title and count views; the reference is not kept.
				new POQDScrollViewPagerInit( context, mPosterPager, viewPagerImageUrls,
						viewPagertitle, viewPagerLink, viewPagerCount,listview_viewpager_points,listview_viewpager_title,listview_viewpager_count);
				listview_viewpager.setVisibility(View.VISIBLE);
				listview_viewpager.setAnimation(inFromRightAnimation());
				// The carousel replaces both normal layouts for this row.
				listview_local_item_layout.setVisibility(View.GONE);
				if (listview_local_pic_item_layout.getVisibility() == View.VISIBLE) {
					listview_local_pic_item_layout.setVisibility(View.GONE);
				}
			} else {
				// With no headlines, row 0 shows a normal item instead.
				DisPlayLogical(position);
			}
		}else if(position < 3){
			DisPlayLogical(position);
		} else if (position ==3) {
			// 非第一条的广告图片填充
			adViewPagerCirculation();
			// 广告总数不等于0时候进入ViewPager
			if (adImgCount!=0) {
				listview_local_item_line.setVisibility(View.GONE);
				listview_viewpager.setVisibility(View.VISIBLE);
				listview_local_item_layout.setVisibility(View.GONE);
				listview_local_pic_item_layout.setVisibility(View.GONE);
				// Same carousel built from the ad arrays with the extra true argument; ads are
				// packed from slot 0, so the first adImgCount slots hold them all.
				new POQDScrollViewPagerInit( context, mPosterPager, adViewPagerImageUrls,
						adViewPagertitle, adViewPagerLink, adImgCount,listview_viewpager_points,listview_viewpager_title,listview_viewpager_count,true);
			}else {
				DisPlayLogical(position);
			}
		} else if (position>3){
			DisPlayLogical(position);
		}
	}

	/**
	 * 轮播的广告图片填充
	 */
	private void adViewPagerCirculation() {
		// 广告数据初始化
		adViewPagerImageUrls = new String[oneLayerModel.getData().size()];
		// Arrays are sized to the whole data list, so every ad fits. adImgCount is both the next
		// free slot and the final total.
		adViewPagertitle = new String[oneLayerModel.getData().size()];	
		adViewPagerLink = new String[oneLayerModel.getData().size()];
		adImgCount = 0;
		// Replaced by seven empty slots on each call; nothing in this method fills it.
		POQDConstant.ADViewPagerNewsID = new String[7];
		
		int oneLayerModelListSize =  oneLayerModel.getData().size();
		for (int i = 0; i < oneLayerModelListSize; i++) {
			// Example: with post_cart values 1, 6, 0, 6, items 1 and 3 land in ad slots 0 and 1
			// and adImgCount ends at 2.
			if (oneLayerModel.getData().get(i).getPost_cart().equals("6")) {
				adViewPagerImageUrls[adImgCount] = oneLayerModel.getData().get(i).getItem_small_pic();
				adViewPagertitle[adImgCount] = oneLayerModel.getData().get(i).getPost_title();
				adViewPagerLink[adImgCount] = oneLayerModel.getData().get(i).getPost_link() ; 		
				// Maps each ad link to its ID; a link seen again overwrites the earlier ID.
				POQDConstant.ViewPagerCountMap.put(oneLayerModel.getData().get(i).getPost_link(), oneLayerModel.getData().get(i).getID());		
				adImgCount++;
			}
			
		}
	}
	
	
	
	/**
	 * Returns null, so each setAnimation call in this class clears the view's animation unless a
	 * subclass overrides this.
	 */
	protected Animation inFromRightAnimation() {
		return null;
	}
	
	/**
	 *  填充鑒帆大图
	 *  
	 */
	private void viewPagerCirculation() {
		 // Seven fixed slots indexed by data position: a headline at data index 7 or later is
		 // skipped, and a headline at index 4 lands in slot 4, leaving earlier slots null when
		 // those items are not headlines.
		 viewPagerImageUrls = new String[7];
		 viewPagertitle = new String[7];		 
		 viewPagerLink = new String[7];
		 // These shared arrays are reallocated on every call, dropping what an earlier row stored.
		 POQDConstant.ViewPagerNewsID = new String[7];
		  POQDConstant.Post_cart = new int[7];
		 POQDConstant.POQDPIcDetailsTitleStrings = new String[7];
		 POQDConstant.POQDPIcDetailsTujiStrings = new String[7];

		int oneLayerModelListSize =  oneLayerModel.getData().size();
	
		for (int i = 0; i < oneLayerModelListSize; i++) {
			if ( oneLayerModel.getData().get(i).getPost_hd().equals("1")) {
				if (i < viewPagerImageUrls.length) {
					viewPagerImageUrls[i] = oneLayerModel.getData().get(i).getItem_small_pic();
					viewPagertitle[i] = oneLayerModel.getData().get(i).getPost_title();	
					viewPagerLink[i] = oneLayerModel.getData().get(i).getPost_link() ; 	
					// Integer.valueOf throws NumberFormatException if post_cart is not a decimal
					// integer, which stops the whole fill.
					POQDConstant.Post_cart[i] = Integer.valueOf(oneLayerModel.getData().get(i).getPost_cart());
					// Only items with a post_tuji value are copied into the picture-detail arrays.
					// picDetailsTitleStrings, picDetailsTujiStrings and post_cart are not
					// reallocated here, so they keep entries from earlier calls.
					if (oneLayerModel.getData().get(i).getPost_tuji() != null) {
						POQDConstant.POQDPIcDetailsTitleStrings[i] = oneLayerModel.getData().get(i).getPost_title();	
						POQDConstant.POQDPIcDetailsTujiStrings[i] = oneLayerModel.getData().get(i).getPost_tuji();
						POQDConstant.picDetailsTitleStrings[i] = oneLayerModel.getData().get(i).getPost_title();	
						POQDConstant.picDetailsTujiStrings[i] = oneLayerModel.getData().get(i).getPost_tuji();
						POQDConstant.post_cart[i] = Integer.valueOf(oneLayerModel.getData().get(i).getPost_cart());
					}
					POQDConstant.ViewPagerCountMap.put(oneLayerModel.getData().get(i).getPost_link(), oneLayerModel.getData().get(i).getID());	
					POQDConstant.ViewPagerCountPost_cartMap.put(oneLayerModel.getData().get(i).getPost_link(),oneLayerModel.getData().get(i).getPost_cart());
					Log.i("wan","跳转的cart  getPost_tuji()!=null" +oneLayerModel.getData().get(i).getPost_cart());
					// A headline is counted only while adImgCount is 0, so once
					// adViewPagerCirculation has found ads on this instance, later calls add
					// nothing.
					if (adImgCount==0) {
						viewPagerCount++;
					}
					
				}
			}	
			 
			// When several items have post_cart "2", the last one's post_zhuti wins.
			if (oneLayerModel.getData().get(i).getPost_cart().equals("2")) {
				POQDConstant.POQDSpecialTopicsID = oneLayerModel.getData().get(i).getPost_zhuti();
				
			}
			// Runs for every item, headline or not, so each link maps to its post_cart; duplicate
			// links keep the last value.
			POQDConstant.ViewPagerCountPost_cartMap.put(oneLayerModel.getData().get(i).getPost_link(),oneLayerModel.getData().get(i).getPost_cart());
			
			
			Log.i("wan","跳转的cart  getPost_tuji()!=nullor not " +oneLayerModel.getData().get(i).getPost_cart());
			
		}

	}
	
	
	
	/**
	 * 显示逻辑判断
	 */
	private void DisPlayLogical(int position) {
				// 填充鑒帆大图
				viewPagerCirculation();			
				// 广图片填充
				adViewPagerCirculation();
				// count skips the data items already shown in carousels. Rows 1 and 2 sit after
				// the row-0 carousel; rows 3 and up also sit after the row-3 ad carousel, hence
				// the extra -1 there.
				count = 0;				
				if (position < 3) {
					// Example: with no headlines and 2 ads, row 2 gives count 4, which is past
					// both ads.
					if (viewPagerCount == 0 && adImgCount!=0) {
						count =adImgCount + position;
					}else if (viewPagerCount == 0 && adImgCount==0  )	{
						count =position;
					}
					else	{
						// Example: with 2 headlines and 1 ad, row 1 gives 2+1+1-1 = 3.
						count = viewPagerCount +	position+	adImgCount -1;
					}
				}
				if (position >=3) {
					if (adImgCount!=0 && viewPagerCount !=0) {
						// Example: with 2 headlines and 1 ad, row 4 gives 2+4+1-2 = 5.
						count =viewPagerCount+	position+	adImgCount -2;
					}else if (adImgCount == 0 && viewPagerCount ==0) {
						count =position;
					}
					else {
						// Reached when exactly one of the two counts is 0. For example, no
						// headlines and 3 ads at row 5 gives 0+5+3-1 = 7.
						count = viewPagerCount + position + adImgCount -1;
					}
				}
				// Hide every optional part first, so only the matching branch below decides what
				// this row shows. If count is past the end of the data, the row stays like this.
				listview_local_pic_item_layout.setVisibility(View.GONE);
				listview_viewpager.setVisibility(View.GONE);	
				listview_local_item_line.setVisibility(View.VISIBLE);
				listview_local_pic_item_imageView.setVisibility(View.GONE);
				listview_pic_item_left.setVisibility(View.GONE);
				
				if (count< oneLayerModel.getData().size()) {
				// post_cart "1" is a picture item: with a pics list it shows up to three
				// thumbnails, and without one it shows a single large image from item_small_pic.
				if (oneLayerModel.getData().get(count).getPost_cart().equals("1")) {
					if (!oneLayerModel.getData().get(count).getPics().equals("")) {				
						listview_local_item_layout.setVisibility(View.GONE);

						listview_pic_item_left.setVisibility(View.VISIBLE);

						listview_local_pic_item_layout.setVisibility(View.VISIBLE);
						// split takes a regular expression, so the pipe is escaped to split on the
						// literal character; "a|b" gives two entries.
						String []	pic = oneLayerModel.getData().get(count).getPics().split("\\|");
						
						listview_pic_item_left.setVisibility(View.VISIBLE);
						listview_pic_item_middle.setVisibility(View.VISIBLE);
						listview_pic_item_right.setVisibility(View.VISIBLE);
				
						// Only lengths 1 to 3 load images. Views that get no new image keep
						// whatever they showed before, and with more than three pictures none are
						// loaded.
						if (pic.length == 1) {
									POQDConstant.finalBitmap.display(listview_pic_item_left,pic[0]);
						}
						if (pic.length == 2) {

									POQDConstant.finalBitmap.display(listview_pic_item_left,pic[0]);
									POQDConstant.finalBitmap.display(listview_pic_item_middle,pic[1]);
						}
						if (pic.length==3) {
									POQDConstant.finalBitmap.display(listview_pic_item_left,pic[0]);
									POQDConstant.finalBitmap.display(listview_pic_item_middle,pic[1]);
									POQDConstant.finalBitmap.display(listview_pic_item_right,pic[2]);
								 
						}
						// Stores the link, image URL and post_tuji in the row's text views
						// alongside the title.
						listview_local_item_urlLink.
						setText(oneLayerModel.getData().get(count).getPost_link());
						listview_local_pic_item_title.setText(oneLayerModel.getData().get(count).getPost_title());
						listview_pic_item_record_item_post_tuji.setText(oneLayerModel.getData().get(count).getPost_tuji());
						listview_local_item_img_url.setText(oneLayerModel.getData().get(count).getItem_small_pic());
						listview_local_pic_item_title.setText(oneLayerModel.getData().get(count).getPost_title());	
						
				
					}else{
						// No pics list: the three thumbnail views are hidden and the single large
						// image view shows item_small_pic.
						listview_local_item_img_url.setText(oneLayerModel.getData().get(count).getItem_small_pic());
						listview_local_item_urlLink.setText(oneLayerModel.getData().get(count).getPost_link());
						listview_local_pic_item_title.setText(oneLayerModel.getData().get(count).getPost_title());
						listview_local_pic_item_imageView.setVisibility(View.VISIBLE);
						listview_pic_item_record_item_post_tuji.setText(oneLayerModel.getData().get(count).getPost_tuji());
						listview_local_item_layout.setVisibility(View.GONE);
						listview_viewpager.setVisibility(View.GONE);
						listview_local_pic_item_layout.setVisibility(View.VISIBLE);
						listview_local_item_layout.setAnimation(inFromRightAnimation());
						listview_pic_item_left.setVisibility(View.GONE);
						listview_pic_item_middle.setVisibility(View.GONE);
						listview_pic_item_right.setVisibility(View.GONE);
						listview_local_pic_item_imageView.setVisibility(View.VISIBLE);
						POQDConstant.finalBitmap.display(listview_local_pic_item_imageView, oneLayerModel.getData().get(count).getItem_small_pic());	
						listview_local_pic_item_title.setText(oneLayerModel.getData().get(count).getPost_title());	
					}
					
					
				}
				}
				
				
				// 普通图文
				if (count < oneLayerModel.getData().size()) {
					// Text row for any item that is neither a picture item nor a headline.
					// Headlines are left to the carousel, so for them the row keeps the hidden
					// state set above.
					if (	!oneLayerModel.getData().get(count).getPost_cart().equals("1")) {
						if (!oneLayerModel.getData().get(count).getPost_hd().equals("1")) {
							// The inner check and the lines after it set the same layouts, so the
							// text layout ends up visible either way.
							if (listview_local_pic_item_layout.getVisibility() == View.VISIBLE) {
								listview_local_item_layout.setVisibility(View.VISIBLE);
								listview_local_item_layout.setAnimation(inFromRightAnimation());
								listview_local_pic_item_layout.setVisibility(View.GONE);
								listview_local_pic_item_imageView.setVisibility(View.GONE);
								listview_pic_item_left.setVisibility(View.GONE);
							}
							listview_local_pic_item_layout.setVisibility(View.GONE);
							listview_local_item_layout.setVisibility(View.VISIBLE);
							listview_local_item_layout.setAnimation(inFromRightAnimation());
							listview_local_item_line.setVisibility(View.VISIBLE);
							
							
							// Relies on count already being set above.
							DisplayNewsType(oneLayerModel);
							// The live row id is post_zhibo when present, otherwise the numeric
							// item ID.
							if (oneLayerModel.getData().get(count).getPost_zhibo() != null) {
								listview_live_item_id.setText(oneLayerModel.getData().get(count).getPost_zhibo());
							}else {
								listview_live_item_id.setText(String.valueOf(oneLayerModel.getData().get(count).getID()));
							}
						
							// Any exception here is swallowed, so the row may show only the fields
							// set before it.
							try {
							if (oneLayerModel.getData().get(count).getItem_small_pic().equals("")) {
								// With no thumbnail URL, clear the old image and show the default
								// drawable.
								listview_local_item_img.setImageBitmap(null); // 释放前一张图片
								listview_local_item_img.setImageDrawable(null);
								listview_local_item_img.setBackgroundResource(R.drawable.pic_small_default);
							}
							else {
								POQDConstant.finalBitmap.display(listview_local_item_img, oneLayerModel.getData().get(count).getItem_small_pic());	
							}
							listview_local_item_title.setText(oneLayerModel.getData().get(count).getPost_title());
							listview_local_item_urlLink.setText(oneLayerModel.getData().get(count).getPost_link());
						
							listview_local_item_img_url.setText(oneLayerModel.getData().get(count).getItem_small_pic());
							listview_local_item_desc_title.setText(oneLayerModel.getData().get(count).getPost_content());
							
							} catch (Exception e) {
							}
						}
					}
				}
					
			}

	/**
	 * 新闻类型处理逻辑
	 * @param oneLayerModel
	 */
	protected void DisplayNewsType(POQDPicsInterfaceModel oneLayerModel) {
		// Text is cleared first, and only cases "2" and "3" set new text. Codes without a branch,
		// such as "1" or "6", keep the badge's earlier visibility and background.
		listview_local_item_news_type.setText("");
		// Code "0" hides the badge.
		if (oneLayerModel.getData().get(count).getPost_cart().equals("0")) {
			listview_local_item_news_type.setVisibility(View.GONE);
		}
		if (oneLayerModel.getData().get(count).getPost_cart().equals("2")) {
			if (	listview_local_item_news_type.getVisibility() == View.GONE) {
				listview_local_item_news_type.setVisibility(View.VISIBLE);
			}
			// Topic items also put their post_zhuti into the zhuanti view.
			listview_live_item_zhuanti.setText(oneLayerModel.getData().get(count).getPost_zhuti());
			listview_local_item_news_type.setText("   ");
			listview_local_item_news_type.setBackgroundResource(R.drawable.zhuanti_angle);
		}
		if (oneLayerModel.getData().get(count).getPost_cart().equals("3")) {
			// Live items show a badge except in a fragment named "直播" or when fragmentName is
			// null.
			if (fragmentName!=null) {
				if (fragmentName.equals("直播")) {
					listview_local_item_news_type.setVisibility(View.GONE);
				}else {
					listview_local_item_news_type.setVisibility(View.VISIBLE);
					listview_local_item_news_type.setText("  ");
					listview_local_item_news_type.setBackgroundResource(R.drawable.zhibo_angle);
				}
			} else {
					listview_local_item_news_type.setVisibility(View.GONE);
			}		
		}
		// Codes 4, 5 and 7 to 11 each only make the badge visible and set their own drawable.
		if (oneLayerModel.getData().get(count).getPost_cart().equals("4")) {
			if (	listview_local_item_news_type.getVisibility() == View.GONE) {
				listview_local_item_news_type.setVisibility(View.VISIBLE);
			}
			listview_local_item_news_type.setBackgroundResource(R.drawable.shipin_angle);
		}
		if (oneLayerModel.getData().get(count).getPost_cart().equals("5")) {
			if (	listview_local_item_news_type.getVisibility() == View.GONE) {
				listview_local_item_news_type.setVisibility(View.VISIBLE);
			}
			listview_local_item_news_type.setBackgroundResource(R.drawable.toubiao_angle);
		}
		if (oneLayerModel.getData().get(count).getPost_cart().equals("7")) {
			if (	listview_local_item_news_type.getVisibility() == View.GONE) {
				listview_local_item_news_type.setVisibility(View.VISIBLE);
			}
			listview_local_item_news_type.setBackgroundResource(R.drawable.huodong_angle);
		}
		if (oneLayerModel.getData().get(count).getPost_cart().equals("8")) {
			if (	listview_local_item_news_type.getVisibility() == View.GONE) {
				listview_local_item_news_type.setVisibility(View.VISIBLE);
			}
			listview_local_item_news_type.setBackgroundResource(R.drawable.diaocha_angle);
		}
		if (oneLayerModel.getData().get(count).getPost_cart().equals("9")) {
			if (	listview_local_item_news_type.getVisibility() == View.GONE) {
				listview_local_item_news_type.setVisibility(View.VISIBLE);
			}
			listview_local_item_news_type.setBackgroundResource(R.drawable.dujia_angle);
		}
		if (oneLayerModel.getData().get(count).getPost_cart().equals("10")) {
			if (	listview_local_item_news_type.getVisibility() == View.GONE) {
				listview_local_item_news_type.setVisibility(View.VISIBLE);
			}
			listview_local_item_news_type.setBackgroundResource(R.drawable.weiquan_angle);
		}
		if (oneLayerModel.getData().get(count).getPost_cart().equals("11")) {
			if (	listview_local_item_news_type.getVisibility() == View.GONE) {
				listview_local_item_news_type.setVisibility(View.VISIBLE);
			}
			listview_local_item_news_type.setBackgroundResource(R.drawable.zuixin_angle);
		}
	}
	
}
