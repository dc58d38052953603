/*
 * Supplies three subscription pages whose count and titles come from titles. getItem makes a new
 * fragment for the requested position.
 */
package com.melnedor.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melnedor.fragments.POQDMySubscribeFragment;
import com.melnedor.fragments.POQDRecommendSubscriptionFragment;
import com.melnedor.fragments.POQDSportsFragment;

/**
 * 订阅的页面：最新订阅、体育、我的订阅
 */
public class POQDSubscribeAdapter extends FragmentPagerAdapter {
	private String[] titles = { "最新订阅", "体育", "我的订阅" };

	public POQDSubscribeAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			// The first page is created through newInstance with argument 0.
			return POQDRecommendSubscriptionFragment.newInstance(0);
		case 1:
			return new POQDSportsFragment();
		// Every position from 2 up falls here, so adding a title without adding a case gives one
		// more my-subscriptions page.
		default:
			return new POQDMySubscribeFragment();
		}
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
