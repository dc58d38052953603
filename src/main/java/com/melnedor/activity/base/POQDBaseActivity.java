/*
 * Base screen that builds a shared helper on create and creates the app-wide image loader only if
 * none exists yet. Whenever a layout is set by resource id, it fills the @ViewInject-annotated
 * fields with views from that layout. Injection runs inside setContentView, so subclasses may call
 * it before or after super.onCreate.
 */
package com.melnedor.activity.base;

import android.app.Activity;
import android.os.Bundle;

import com.melnedor.constant.POQDConstant;
import com.melnedor.utils.POQDBaseActivityTools;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwModel.afinal.bitmap.FinalBitmap;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.lang.reflect.Field;

/**
 * 界面基类：setContentView 时按 @ViewInject 注入控件
 */
public class POQDBaseActivity extends Activity {
	/** 列表 */
	public WalkCloudsRefreshListView mRefreshListView;
	/** 页码 */
	public int pager = 1;
	/** 工具 */
	public POQDBaseActivityTools util;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		util = new POQDBaseActivityTools(this);
		if (POQDConstant.finalBitmap == null) {
			POQDConstant.finalBitmap = FinalBitmap.create(getApplicationContext());
		}
	}

	/**
	 * 有的界面在 super.onCreate 之前调用，所以注入放在这里
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Walks from the concrete class up to, but not including, this class, so fields declared
		// here are never injected.
		for (Class<?> c = getClass(); c != POQDBaseActivity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject != null) {
					field.setAccessible(true);
					try {
						// An id that is missing from the layout makes findViewById return null,
						// and that null is stored in the field.
						field.set(this, findViewById(inject.id()));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
