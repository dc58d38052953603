/*
 * Supplies two web pages for the recommended screen. Each page position maps to a title and, at
 * the same index, to the address its new WebViewFragment loads.
 */
package com.melnedor.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melnedor.fragments.WebViewFragment;

/**
 * 推荐的页面：推荐阅读、推荐应用（网页）
 */
public class POQDRecommendedAdapter extends FragmentPagerAdapter {
	private String[] titles = { "推荐阅读", "推荐应用" };
	private String[] urls = { "http://news.example/api/recommend.aspx?tab=read",
			"http://news.example/api/recommend.aspx?tab=app" };

	public POQDRecommendedAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		WebViewFragment fragment = new WebViewFragment();
		Bundle args = new Bundle();
		// titles and urls are read with the same index, so both arrays must stay the same length,
		// and getCount follows titles.
		args.putString("url", urls[position]);
		fragment.setArguments(args);
		return fragment;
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
