/*
 * Gson shape of the weather response, a data array of weather entries.
 */
package com.melnedor.models;

import java.util.List;

/**
 * 天气接口返回的数据：{"data":[天气...]}
 */
public class POQDWeatherOneLayerModel {
	private List<POQDWeatherModel> data;

	public List<POQDWeatherModel> getData() {
		return data;
	}
}
