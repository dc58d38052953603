package com.melnedor.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDMainActivityLogical;
import com.qdxwView.horizontalScrollView.WalkCloudsHorizontalScrollView;
import com.minezo.activity.R;

import java.util.Arrays;

/**
 * 首页频道栏：每个频道一个标签、一个页面。点击标签切换页面，当前标签高亮并滚动到可见，
 * 两端还能滚动时显示阴影。引用保存在静态字段里，频道管理返回后由 setHorizontalScrollViewInitView 重建
 */
public class POQDHorizontalScrollView {
	private static Context context;
	private static WalkCloudsHorizontalScrollView horizontalScrollView;
	private static LinearLayout horizontalScrollView_item_LinearLayout;
	private static ImageView horizontalScrollView_shade_left;
	private static ImageView horizontalScrollView_shade_right;
	private static ViewPager viewPager;
	private static POQDChannelPagerAdapter adapter;
	/** 第几次建立页面，用来生成新的页面ID */
	private static long buildCount = 0;

	public POQDHorizontalScrollView(Context context, WalkCloudsHorizontalScrollView horizontalScrollView,
			LinearLayout horizontalScrollView_item_LinearLayout, ImageView horizontalScrollView_shade_left,
			ImageView horizontalScrollView_shade_right, LinearLayout imageView_more_LinearLayout,
			RelativeLayout horizontalScrollView_RelativeLayout, int horizontalScrollView_SelectIndex,
			TextView horizontalScrollView_item_TextView, ViewPager viewPager, FragmentManager fragmentManager) {
		POQDHorizontalScrollView.context = context;
		POQDHorizontalScrollView.horizontalScrollView = horizontalScrollView;
		POQDHorizontalScrollView.horizontalScrollView_item_LinearLayout = horizontalScrollView_item_LinearLayout;
		POQDHorizontalScrollView.horizontalScrollView_shade_left = horizontalScrollView_shade_left;
		POQDHorizontalScrollView.horizontalScrollView_shade_right = horizontalScrollView_shade_right;
		POQDHorizontalScrollView.viewPager = viewPager;
		adapter = new POQDChannelPagerAdapter(fragmentManager);

		// 滚动时更新两端阴影
		horizontalScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			@Override
			public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				showShade();
			}
		});
		// 翻页时高亮对应标签
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		setHorizontalScrollViewInitView();
		viewPager.setCurrentItem(horizontalScrollView_SelectIndex, false);
		selectTab(horizontalScrollView_SelectIndex);
	}

	/**
	 * 按当前的频道标题（可能已重新排序）重建标签和页面
	 */
	public static void setHorizontalScrollViewInitView() {
		POQDConstant.POQChanelList.clear();
		POQDConstant.POQChanelList.addAll(Arrays.asList(POQDConstant.POQHorizontalScrollViewTitle));
		POQDConstant.fragments.clear();
		horizontalScrollView_item_LinearLayout.removeAllViews();
		buildCount++;

		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		for (int i = 0; i < POQDConstant.POQChanelList.size(); i++) {
			String title = POQDConstant.POQChanelList.get(i);
			TextView tab = new TextView(context);
			tab.setText(title);
			tab.setTextSize(16);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			final int position = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			horizontalScrollView_item_LinearLayout.addView(tab, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
			// 按频道类型加入页面（本地列表或网页）
			POQDMainActivityLogical.POQDHorizontalScrollViewLogical(i, title);
		}

		if (viewPager.getAdapter() != adapter) {
			viewPager.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		viewPager.setCurrentItem(0, false);
		selectTab(0);
		// 布局完成后再判断能否滚动
		horizontalScrollView.post(new Runnable() {
			@Override
			public void run() {
				showShade();
			}
		});
	}

	/**
	 * 高亮当前标签并滚动到中间
	 */
	private static void selectTab(int position) {
		for (int i = 0; i < horizontalScrollView_item_LinearLayout.getChildCount(); i++) {
			TextView tab = (TextView) horizontalScrollView_item_LinearLayout.getChildAt(i);
			tab.setTextColor(i == position ? context.getResources().getColor(R.color.color_bule) : Color.GRAY);
		}
		View tab = horizontalScrollView_item_LinearLayout.getChildAt(position);
		if (tab != null) {
			horizontalScrollView.smoothScrollTo(tab.getLeft() - (horizontalScrollView.getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	/**
	 * 还能向左/向右滚动时显示对应的阴影
	 */
	private static void showShade() {
		horizontalScrollView_shade_left.setVisibility(horizontalScrollView.canScrollHorizontally(-1) ? View.VISIBLE : View.GONE);
		horizontalScrollView_shade_right.setVisibility(horizontalScrollView.canScrollHorizontally(1) ? View.VISIBLE : View.GONE);
	}

	/**
	 * 页面取自 POQDConstant.fragments。每次重建换一批页面ID，旧页面返回 POSITION_NONE，新顺序的页面才会显示
	 */
	static class POQDChannelPagerAdapter extends FragmentPagerAdapter {

		POQDChannelPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return POQDConstant.fragments.get(position);
		}

		@Override
		public int getCount() {
			return POQDConstant.fragments.size();
		}

		@Override
		public long getItemId(int position) {
			return buildCount * 1000 + position;
		}

		@Override
		public int getItemPosition(Object object) {
			int index = POQDConstant.fragments.indexOf(object);
			return index < 0 ? POSITION_NONE : index;
		}
	}
}
