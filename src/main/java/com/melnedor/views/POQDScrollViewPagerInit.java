package com.melnedor.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.utils.POQDActivityMethod;
import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;
import com.minezo.activity.POQDSubscribeWebViewActivity;

import java.util.ArrayList;

/**
 * 列表里的轮播大图（和广告图）：每个非空的位置一页，显示标题、页数和圆点，点击打开文章
 */
public class POQDScrollViewPagerInit {
	private Context context;
	private ArrayList<String> imageUrls = new ArrayList<String>();
	private ArrayList<String> titles = new ArrayList<String>();
	private ArrayList<String> links = new ArrayList<String>();
	private LinearLayout points;
	private TextView title;
	private TextView countView;
	/** 当前圆点的颜色，广告图用另一种 */
	private int pointColor;

	public POQDScrollViewPagerInit(Context context, WalkCloudsViewPager pager, String[] imageUrls,
			String[] titles, String[] links, int count, LinearLayout points, TextView title, TextView countView) {
		this(context, pager, imageUrls, titles, links, count, points, title, countView, false);
	}

	public POQDScrollViewPagerInit(Context context, WalkCloudsViewPager pager, String[] imageUrls,
			String[] titles, String[] links, int count, LinearLayout points, TextView title, TextView countView,
			boolean ad) {
		this.context = context;
		this.points = points;
		this.title = title;
		this.countView = countView;
		this.pointColor = ad ? Color.YELLOW : Color.WHITE;
		// 数组按数据下标存放，有空位，只取非空的位置
		for (int i = 0; i < links.length; i++) {
			if (links[i] != null) {
				this.imageUrls.add(imageUrls[i]);
				this.titles.add(titles[i]);
				this.links.add(links[i]);
			}
		}
		points.removeAllViews();
		int size = (int) (6 * context.getResources().getDisplayMetrics().density);
		for (int i = 0; i < this.links.size(); i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 2, 0, size / 2, 0);
			points.addView(new View(context), params);
		}
		pager.clearOnPageChangeListeners();
		pager.setAdapter(new POQDImagePagerAdapter());
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
		// viewPagerCount 可能多于当前数据的大图，没有页面时不显示
		if (this.links.size() > 0) {
			showPage(pager.getCurrentItem());
		}
	}

	/**
	 * 标题、页数和圆点跟随当前页
	 */
	private void showPage(int position) {
		title.setText(titles.get(position));
		countView.setText((position + 1) + "/" + links.size());
		for (int i = 0; i < points.getChildCount(); i++) {
			points.getChildAt(i).setBackgroundColor(i == position ? pointColor : Color.GRAY);
		}
	}

	/**
	 * 打开文章，先记下新闻ID和分享内容
	 */
	private void openNews(int position) {
		String link = links.get(position);
		POQDConstant.LoginNewsID = String.valueOf(POQDConstant.ViewPagerCountMap.get(link));
		POQDConstant.ShareTitleString = titles.get(position);
		POQDConstant.ShareContent = titles.get(position);
		POQDConstant.ShareLinkUrl = link.replaceAll("api", "m");
		POQDConstant.ShareImageUrl = imageUrls.get(position);
		POQDActivityMethod.startActivityIntent(context, POQDConstant.LoginNewsID,
				POQDSubscribeWebViewActivity.class, link, context.getString(com.qdxwView.R.string.app_name));
	}

	class POQDImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return links.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			POQDConstant.finalBitmap.display(imageView, imageUrls.get(position));
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openNews(position);
				}
			});
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
