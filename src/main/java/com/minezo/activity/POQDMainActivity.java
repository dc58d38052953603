/*
 * Builds the home screen. onCreate checks for updates, looks up the channel bar views, replaces
 * the built-in channel titles with any stored in preferences, and then builds
 * POQDHorizontalScrollView from those views and the pager. The more and user buttons are wired
 * after that. Channel titles are kept in the "channel_info" preferences as strings keyed "0", "1",
 * … by position. onActivityResult rewrites that store from
 * POQDConstant.POQHorizontalScrollViewTitle and asks the scroll bar to rebuild.
 * determineLocalCache must run before the scroll view is built so the bar uses the stored order.
 */
package com.minezo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDMainBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDPreferencesMethod;
import com.melnedor.views.POQDHorizontalScrollView;
import com.qdxwView.horizontalScrollView.WalkCloudsHorizontalScrollView;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

/**
 * 首页
 * 
 */

public class POQDMainActivity extends POQDMainBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_layout);
		ActivityManager.getInstance().addActivity(POQDMainActivity.this);
		UmengUpdateAgent.setUpdateOnlyWifi(false); //非WiFi网络下也检查更新
		UmengUpdateAgent.update(POQDMainActivity.this);
		
		
		// InitView has to run first because the scroll view constructor below receives the views
		// it looks up.
		InitView();
		initData();
		determineLocalCache();
		mPOQDHorizontalScrollView = new POQDHorizontalScrollView(this, horizontalScrollView, horizontalScrollView_item_LinearLayout, 
								horizontalScrollView_shade_left_ImageView, horizontalScrollView_shade_right_ImageView, imageView_more_LinearLayout, horizontalScrollView_RelativeLayout, 
								horizontalScrollView_SelectIndex,horizontalScrollView_item_TextView, viewPager, getSupportFragmentManager() );
		new POQDViewSetOnClickListener(POQDMainActivity.this, more_imageView, "activity_main_layout_imageView_more");
		new POQDViewSetOnClickListener(POQDMainActivity.this, findViewById(R.id.activity_main_layout_user_image), "activity_main_layout_user_image");
		
		// The map is loaded only while it is still null.
		if (POQDConstant.TitleMessageHashMap==null) {
			// 为空时按频道标题从本地读取
			POQDConstant.TitleMessageHashMap = POQDPreferencesMethod.getChannelItem(this,POQDConstant.POQHorizontalScrollViewTitle);
		}
	}
	
	/**
	 * 判断是否有缓存数据
	 */
	private void determineLocalCache(){
		// As many stored slots are read as there are channels, since any of them may be shown. An
		// empty result leaves the built-in titles untouched.
		ArrayList Title = getUserData(POQDConstant.POQDAllTitle); // 是否有本地数据
		// An empty list means no non-blank slot was found, so the current titles stay.
		if (Title.size()==0) {
			return;
		}else {
			// For example, stored slots "0"→A and "1"→B give the two-element array {A, B}, which
			// replaces the title array whatever its previous length.
			POQDConstant.POQHorizontalScrollViewTitle = new String[Title.size()];
			for (int i = 0; i < Title.size(); i++) {
				POQDConstant.POQHorizontalScrollViewTitle[i] = Title.get(i).toString();
			}
		}
	}

	ViewPager viewPager;
	WalkCloudsHorizontalScrollView horizontalScrollView;
	LinearLayout horizontalScrollView_item_LinearLayout;
	RelativeLayout horizontalScrollView_RelativeLayout;
	LinearLayout imageView_more_LinearLayout;
	POQDHorizontalScrollView mPOQDHorizontalScrollView;
	public TextView horizontalScrollView_item_TextView;
	
	/**更多*/
	private ImageView more_imageView;
	public ImageView horizontalScrollView_shade_left_ImageView;
	public ImageView horizontalScrollView_shade_right_ImageView;

	private ArrayList<String> uChanelList = new ArrayList<String>();
	private int horizontalScrollView_SelectIndex = 0;
	private int mScreenWidth = 0;
	private int horizontalScrollView_Item_Width = 0;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	public void InitView() {
		horizontalScrollView = ((WalkCloudsHorizontalScrollView) findViewById(R.id.horizontalScrollView));
		horizontalScrollView_item_LinearLayout = (LinearLayout) findViewById(R.id.horizontalScrollView_item_LinearLayout);
		imageView_more_LinearLayout = (LinearLayout) findViewById(R.id.imageView_more_LinearLayout);
		horizontalScrollView_RelativeLayout = (RelativeLayout) findViewById(R.id.horizontalScrollView_RelativeLayout);

		viewPager = ((ViewPager) findViewById(R.id.viewPager));
		more_imageView = (ImageView) findViewById(R.id.activity_main_layout_imageView_more);
		horizontalScrollView_shade_left_ImageView =  ((ImageView) findViewById(R.id.horizontalScrollView_shade_left));
		horizontalScrollView_shade_right_ImageView = ((ImageView) findViewById(R.id.horizontalScrollView_shade_right));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 10 paired with request code 1 triggers a rewrite; any other result just
		// reaches the superclass.
		if (resultCode == 10) {
			switch (requestCode) {
			case 1:
				// Clearing first removes slots beyond the new array's length. After shrinking from
				// 12 titles to 10, keys "10" and "11" would otherwise survive and could be read
				// back by getUserData.
				clearUserData(); // 清除本地
				setUserData(POQDConstant.POQHorizontalScrollViewTitle); //存储到本地
				// Called statically, so the rebuild does not go through mPOQDHorizontalScrollView.
				POQDHorizontalScrollView.setHorizontalScrollViewInitView();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 清空数据，保存数据时要先清除老数据 清空保存的数据
	 */
	private void clearUserData() {
		SharedPreferences userInfo = getSharedPreferences("channel_info", MODE_PRIVATE);
		userInfo.edit().clear().commit();
	}

	/**
	 * 本地存储，保存数据
	 */
	private void setUserData(String[] channleArray) {
		SharedPreferences userInfo = getSharedPreferences("channel_info", MODE_PRIVATE);
		// Each title is committed separately under its index, so position i in the array becomes
		// key String.valueOf(i).
		for (int i = 0; i < channleArray.length; i++) {
			userInfo.edit().putString(String.valueOf(i), channleArray[i])
					.commit();
		}
	}

	/**
	 * 获取本地保存的频道数据
	 * 
	 * @param channleArray
	 *            类别数组
	 */
	private ArrayList getUserData(String[] channleArray) {
		// Reads keys "0" up to length-1 of the given array; only the array's length matters, not
		// its contents.
		SharedPreferences userInfo = getSharedPreferences("channel_info", MODE_PRIVATE);
		ArrayList<String> ChannleList = new ArrayList<String>();
		String channel;
		// A null array yields an empty list.
		if (channleArray != null) {
			for (int i = 0; i < channleArray.length; i++) {
				// A missing key comes back as the default and is skipped, so later entries shift
				// down. With slots "0" and "2" set and "1" absent, the result is a two-item list.
				channel = userInfo.getString(String.valueOf(i), "");
				if (!channel.equals("")) {
					ChannleList.add(channel);
				}
			}
			return ChannleList;
		}
		return ChannleList;
	}

}
