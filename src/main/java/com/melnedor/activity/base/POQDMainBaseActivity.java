/*
 * Home-screen base that creates the shared image loader once on create. Its initData loads the
 * channel list from the bundled channel.json into POQDConstant.channelRoot.
 */
package com.melnedor.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.melnedor.constant.POQDConstant;
import com.melnedor.models.POQDClassifiedOneLayerModel;
import com.qdxwModel.afinal.bitmap.FinalBitmap;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * 首页基类：启动时创建图片加载，读取频道文件
 */
public class POQDMainBaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (POQDConstant.finalBitmap == null) {
			POQDConstant.finalBitmap = FinalBitmap.create(getApplicationContext());
		}
	}

	/**
	 * 从 assets/channel.json 读取全部频道（名称、类型、网页地址）；频道列表由频道栏按当前显示的频道建立
	 */
	public void initData() {
		try (Reader reader = new InputStreamReader(getAssets().open("channel.json"), "UTF-8")) {
			POQDConstant.channelRoot = new Gson().fromJson(reader, POQDClassifiedOneLayerModel.class);
		} catch (IOException e) {
			// A read failure is rethrown unchecked, so a missing or unreadable file stops the
			// caller instead of leaving channelRoot unset.
			throw new IllegalStateException("频道文件读取失败", e);
		}
	}
}
