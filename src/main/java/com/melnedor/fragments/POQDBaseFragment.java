/*
 * Base for list fragments that holds the list, a page counter starting at 1 and an HTTP helper.
 */
package com.melnedor.fragments;

import android.support.v4.app.Fragment;

import com.melnedor.constant.POQDConstant;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.util.Arrays;

/**
 * 列表 Fragment 基类
 */
public class POQDBaseFragment extends Fragment {
	/** 列表 */
	public WalkCloudsRefreshListView mRefreshListView;
	/** 页码 */
	public int pager = 1;
	/** 工具 */
	public POQDHttpUtils httpUtils = new POQDHttpUtils();

	/**
	 * 频道在全部频道中的位置，没有时为 -1
	 */
	public int getPosition(String title) {
		// Searches the fixed full channel array. For example, 体育 gives 4 and an unknown name gives
		// -1.
		return Arrays.asList(POQDConstant.POQDAllTitle).indexOf(title);
	}
}
