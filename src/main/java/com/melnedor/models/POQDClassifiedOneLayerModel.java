/*
 * Gson shape of channel.json, a data array of channel entries.
 */
package com.melnedor.models;

import java.util.List;

/**
 * 频道文件的数据：{"data":[频道...]}
 */
public class POQDClassifiedOneLayerModel {
	private List<POQDClassifiedNewsModel> data;

	public List<POQDClassifiedNewsModel> getData() {
		return data;
	}
}
