package com.melnedor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * 本地保存的频道
 */
public class POQDPreferencesMethod {

	/**
	 * 读取保存的频道：位置 -> 频道名，读取的个数与标题数组一样长，空位跳过
	 */
	public static HashMap<String, String> getChannelItem(Context context, String[] titles) {
		SharedPreferences channelInfo = context.getSharedPreferences("channel_info", Context.MODE_PRIVATE);
		HashMap<String, String> items = new HashMap<String, String>();
		for (int i = 0; i < titles.length; i++) {
			String channel = channelInfo.getString(String.valueOf(i), "");
			if (!channel.equals("")) {
				items.put(String.valueOf(i), channel);
			}
		}
		return items;
	}
}
