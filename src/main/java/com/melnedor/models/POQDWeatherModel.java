/*
 * One weather entry parsed by Gson. Every field, temperature and PM2.5 included, is kept as text,
 * so numbers stay unparsed.
 */
package com.melnedor.models;

/**
 * 天气：图标、天气描述、背景、温度、PM2.5
 */
public class POQDWeatherModel {
	private String pic;
	private String climate;
	private String background;
	private String temperature;
	private String pm2d5;

	public String getPic() {
		return pic;
	}

	public String getClimate() {
		return climate;
	}

	public String getBackground() {
		return background;
	}

	public String getTemperature() {
		return temperature;
	}

	public String getPm2d5() {
		return pm2d5;
	}
}
