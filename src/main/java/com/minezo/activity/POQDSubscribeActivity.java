/*
 * Hosts a tab strip and view pager bound by the inherited setPOQDSubscribeAdapter to the adapter
 * kept in POQDConstant.POQDSubscribeAdapter, with an add-subscribe image wired to
 * POQDViewSetOnClickListener. When any started activity returns, the latest attached fragment that
 * implements AddSubscribeListener is told to refresh with a fixed message.
 */
package com.minezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.melnedor.activity.base.POQDFragmentBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.views.WalkCloudsTabStrip;

public class POQDSubscribeActivity extends POQDFragmentBaseActivity
{
	private WalkCloudsTabStrip activity_subscribe_layout_tabs;
	private ViewPager activity_subscribe_layout_pager;
	private ImageView activity_subscribe_layout_add_subscribe_image;
	AddSubscribeListener addSubscribeListener;

	public interface AddSubscribeListener
	{
		public void onAddSubscribeListener(String action);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_subscribe_layout_tabs = (WalkCloudsTabStrip) findViewById(R.id.activity_subscribe_layout_tabs);
		activity_subscribe_layout_pager = (ViewPager) findViewById(R.id.activity_subscribe_layout_pager);
		activity_subscribe_layout_add_subscribe_image = (ImageView) findViewById(R.id.activity_subscribe_layout_add_subscribe_image);
		setPOQDSubscribeAdapter(activity_subscribe_layout_tabs, activity_subscribe_layout_pager, POQDConstant.POQDSubscribeAdapter);
		new POQDViewSetOnClickListener(this, activity_subscribe_layout_add_subscribe_image, "activity_subscribe_layout_add_subscribe_image");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Runs for every result, whatever the request code, result code or data.
		addSubscribeListener.onAddSubscribeListener("数据刷新！");
	}

	@Override
	public void onAttachFragment(Fragment fragment)
	{
		try
		{
			// A fragment that does not implement the interface makes the cast throw. The exception
			// is ignored and the previous listener is kept, so the last implementing fragment
			// attached is the one notified.
			addSubscribeListener = (AddSubscribeListener) fragment;
		}
		catch (Exception e)
		{

		}
		super.onAttachFragment(fragment);
	}
}
