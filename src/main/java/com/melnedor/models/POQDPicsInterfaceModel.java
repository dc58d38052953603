/*
 * Gson shape of a news list response, a data array of news items.
 */
package com.melnedor.models;

import java.util.List;

/**
 * 新闻列表接口返回的数据：{"data":[新闻...]}
 */
public class POQDPicsInterfaceModel {
	private List<POQDPictureModel> data;

	public List<POQDPictureModel> getData() {
		return data;
	}
}
