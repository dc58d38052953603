/*
 * Screens with tab strips use these helpers to attach a pager adapter to a ViewPager and then hand
 * the pager to the tab strip. The strip is linked last, once the pager already has its adapter.
 */
package com.melnedor.activity.base;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.melnedor.adapters.POQDRecommendedAdapter;
import com.melnedor.adapters.POQDSubscribeAdapter;
import com.melnedor.views.WalkCloudsTabStrip;

/**
 * 带标签页的界面基类
 */
public class POQDFragmentBaseActivity extends FragmentActivity {

	/**
	 * 订阅：适配器为空时新建，交给 ViewPager，再把 ViewPager 交给标签栏
	 */
	public void setPOQDSubscribeAdapter(WalkCloudsTabStrip tabs, ViewPager pager, FragmentPagerAdapter adapter) {
		if (adapter == null) {
			// A caller may pass null to get a fresh adapter, and an adapter that is passed in is
			// used as it is.
			adapter = new POQDSubscribeAdapter(getSupportFragmentManager());
		}
		// 所有页面都保持创建，“我的订阅”页才能随时收到添加订阅的通知
		pager.setOffscreenPageLimit(adapter.getCount());
		pager.setAdapter(adapter);
		tabs.setViewPager(pager);
	}

	/**
	 * 推荐：适配器为空时新建，交给 ViewPager，再把 ViewPager 交给标签栏
	 */
	public void setPOQDRecommendedAdapter(WalkCloudsTabStrip tabs, ViewPager pager, POQDRecommendedAdapter adapter) {
		if (adapter == null) {
			adapter = new POQDRecommendedAdapter(getSupportFragmentManager());
		}
		pager.setAdapter(adapter);
		tabs.setViewPager(pager);
	}
}
