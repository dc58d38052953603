/*
 * Hosts a tab strip over a view pager, both bound through the inherited setPOQDRecommendedAdapter,
 * plus a left image button wired to POQDViewSetOnClickListener. Fragments report to it through
 * OnMainListener: onAttachFragment keeps the latest attached fragment that implements it, and
 * onActivityResult forwards the returned "userPhoneNum" extra to that fragment. Key handling makes
 * back close the screen and swallows menu.
 */
package com.minezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.melnedor.activity.base.POQDFragmentBaseActivity;
import com.melnedor.adapters.POQDRecommendedAdapter;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.views.WalkCloudsTabStrip;

public class POQDRecommendedActivity extends POQDFragmentBaseActivity
{
	private WalkCloudsTabStrip activity_recommended_layout_tabs;
	private ViewPager activity_recommended_layout_pager;
	POQDRecommendedAdapter POQDRecommendedAdapter;
	private ImageView activity_recommended_layout_leftBtn;
	private OnMainListener mainListener;

	public interface OnMainListener
	{
		public void onMainAction(String num);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommended_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_recommended_layout_tabs = (WalkCloudsTabStrip) findViewById(R.id.activity_recommended_layout_tabs);
		activity_recommended_layout_pager = (ViewPager) findViewById(R.id.activity_recommended_layout_pager);
		setPOQDRecommendedAdapter(activity_recommended_layout_tabs, activity_recommended_layout_pager, POQDRecommendedAdapter);
		
		activity_recommended_layout_leftBtn = (ImageView) findViewById(R.id.activity_recommended_layout_leftBtn);
		new POQDViewSetOnClickListener(this, activity_recommended_layout_leftBtn, "activity_title_layout_titlename");
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results that carry no Intent are dropped. Request and result codes are not checked, so
		// any returning activity with data reaches the listener, and a missing extra passes null.
		if (data != null)
		{
			String userPhoneNum = data.getStringExtra("userPhoneNum");
			mainListener.onMainAction(userPhoneNum);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back and menu return true, marking the key consumed; menu does nothing, so it is
		// swallowed. Other keys get the superclass's answer.
		boolean isback = true;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU)
		{

		}
		else
		{
			isback = super.onKeyDown(keyCode, event);
		}
		return isback;

	}

	@Override
	public void onAttachFragment(Fragment fragment)
	{
		try
		{
			// A fragment that does not implement OnMainListener makes this cast throw
			// ClassCastException, which is caught and ignored, so mainListener keeps whatever
			// fragment set it earlier. The last implementing fragment attached wins.
			mainListener = (OnMainListener) fragment;

		}
		catch (Exception e)
		{

		}
		super.onAttachFragment(fragment);
	}
}
