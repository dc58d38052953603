package com.melnedor.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 打开界面，并带上目标界面 onCreate 读取的参数
 */
public class POQDActivityMethod {

	public static void doActivity(Context context, Class<?> cls) {
		context.startActivity(newIntent(context, cls));
	}

	/** 带一个值（如直播ID）：urlValue */
	public static void startActivityIntent(Context context, Class<?> cls, String value) {
		Intent intent = newIntent(context, cls);
		intent.putExtra("urlValue", value);
		context.startActivity(intent);
	}

	/** 地址与标题：urlValue、titleName */
	public static void startActivityIntent(Context context, Class<?> cls, String url, String title) {
		context.startActivity(pageIntent(context, cls, url, title));
	}

	/** 地址、标题与底栏的显示：Visibility */
	public static void startActivityIntent(Context context, Class<?> cls, String url, String title, String visibility) {
		Intent intent = pageIntent(context, cls, url, title);
		intent.putExtra("Visibility", visibility);
		context.startActivity(intent);
	}

	/** 新闻：新闻ID post_id、地址与标题 */
	public static void startActivityIntent(Context context, String id, Class<?> cls, String url, String title) {
		Intent intent = pageIntent(context, cls, url, title);
		intent.putExtra("post_id", id);
		context.startActivity(intent);
	}

	/** 订阅：地址、标题与订阅内容类型 contype */
	public static void startSubscribebIntent(Context context, Class<?> cls, String url, String title, String contype) {
		Intent intent = pageIntent(context, cls, url, title);
		intent.putExtra("contype", contype);
		context.startActivity(intent);
	}

	/** 收藏：地址、标题与已收藏标记 collect */
	public static void startCollectActivityIntent(Context context, Class<?> cls, String url, String title, String collect) {
		Intent intent = pageIntent(context, cls, url, title);
		intent.putExtra("collect", collect);
		context.startActivity(intent);
	}

	private static Intent pageIntent(Context context, Class<?> cls, String url, String title) {
		Intent intent = newIntent(context, cls);
		intent.putExtra("urlValue", url);
		intent.putExtra("titleName", title);
		return intent;
	}

	/** 非界面的上下文需要新任务标记 */
	private static Intent newIntent(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}
}
