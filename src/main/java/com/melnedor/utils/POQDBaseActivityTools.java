package com.melnedor.utils;

import android.content.Context;
import android.widget.Toast;

import java.io.File;

/**
 * 界面工具：提示、删除目录
 */
public class POQDBaseActivityTools {
	private Context context;

	public POQDBaseActivityTools(Context context) {
		this.context = context;
	}

	/** 短提示 */
	public void showToastS(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 删除目录及其中的文件，目录不存在时返回 false
	 */
	public static boolean deleteDirectory(String path) {
		File dir = new File(path);
		if (!dir.isDirectory()) {
			return false;
		}
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				deleteDirectory(file.getPath());
			} else {
				file.delete();
			}
		}
		return dir.delete();
	}
}
