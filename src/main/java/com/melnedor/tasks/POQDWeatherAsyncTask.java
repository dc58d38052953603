/*
 * Parses a weather JSON reply in the background and fills the user screen's weather widgets from
 * its first entry on the UI thread. The constructor stores the json and the target views, and
 * creates the FinalBitmap loader used for the remote weather picture. doInBackground parses into
 * weatherOneLayer and returns the json unchanged. onPostExecute writes the text, the picture and a
 * background drawable only when the parse produced at least one entry.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnedor.models.POQDWeatherOneLayerModel;
import com.qdxwModel.afinal.bitmap.FinalBitmap;
import com.minezo.activity.R;

public class POQDWeatherAsyncTask extends AsyncTask<Void, Void, String> {
	/**
	 * Written by doInBackground and read by onPostExecute, which AsyncTask runs only after
	 * doInBackground has returned.
	 */
	POQDWeatherOneLayerModel weatherOneLayer;
	private String json;
	private Context context;

	private ImageView activity_user_layout_weather_bg;
	private TextView activity_user_layout_weather_message_textView;
	private TextView activity_user_layout_weather_temperature_textView;
	private TextView activity_user_layout_weather_pm25_textView;

	/**
	 * This is separate from activity_user_layout_weather_bg: that view receives the downloaded
	 * picture, while this one only gets a drawable background chosen from the text fields.
	 */
	ImageView activity_user_layout_image_bg_ImageVIew;

	public POQDWeatherAsyncTask(Context context, String json,
			ImageView activity_user_layout_weather_bg,
			TextView activity_user_layout_weather_message_textView,
			TextView activity_user_layout_weather_temperature_textView,
			TextView activity_user_layout_weather_pm25_textView,
			ImageView activity_user_layout_image_bg_ImageVIew) {
		this.json = json;
		this.context = context;
		this.activity_user_layout_weather_bg = activity_user_layout_weather_bg;
		this.activity_user_layout_weather_message_textView = activity_user_layout_weather_message_textView;
		this.activity_user_layout_weather_temperature_textView = activity_user_layout_weather_temperature_textView;
		this.activity_user_layout_weather_pm25_textView = activity_user_layout_weather_pm25_textView;

		this.activity_user_layout_image_bg_ImageVIew = activity_user_layout_image_bg_ImageVIew;

		// Created in the constructor so the loader already exists when onPostExecute calls display
		// on it.
		finalBitmap = FinalBitmap.create(context);

	}

	public FinalBitmap finalBitmap;

	@Override
	protected String doInBackground(Void... arg0) {

		// A new Gson is made for each run, so nothing is shared between tasks.
		Gson gson = new Gson();
		try {
			// A parse failure or null model throws here and is swallowed, which leaves
			// weatherOneLayer null, so onPostExecute updates no widget.
			weatherOneLayer = gson.fromJson(json,
					POQDWeatherOneLayerModel.class);
			Log.i("wan", "返回的天气数据是" + weatherOneLayer.toString());
		} catch (Exception e) {

		}

		// The json is returned even after a failed parse, so result is null only when the task was
		// given null json.
		return json;
	}

	@Override
	protected void onPostExecute(String result) {

		if (result != null) {
			// Every read below uses getData().get(0); a reply without entries changes nothing.
			if (weatherOneLayer != null && weatherOneLayer.getData() != null
					&& !weatherOneLayer.getData().isEmpty()) {
				// The picture is loaded by its address into the weather image; the climate text is
				// set on the next line.
				finalBitmap.display(activity_user_layout_weather_bg,
						weatherOneLayer.getData().get(0).getPic());
				activity_user_layout_weather_message_textView
						.setText(weatherOneLayer.getData().get(0).getClimate());

				// 无背景字段时按天气描述选择背景图
				if (weatherOneLayer.getData().get(0).getBackground() == null
						|| weatherOneLayer.getData().get(0).getBackground()
								.equals("")) {
					// The checks run in this order and the first match wins. A climate such as 阴转雨
					// contains 阴, so it gets the cloudy image, not rain. A climate matching none
					// of the six leaves the earlier background in place.
					if (weatherOneLayer.getData().get(0).getClimate()
							.contains("阴")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.cloudy_bg);
					} else if (weatherOneLayer.getData().get(0).getClimate()
							.contains("雾")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.fog_bg);
					} else if (weatherOneLayer.getData().get(0).getClimate()
							.contains("雨")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.rain_bg);
					} else if (weatherOneLayer.getData().get(0).getClimate()
							.contains("雪")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.snow_bg);
					} else if (weatherOneLayer.getData().get(0).getClimate()
							.contains("晴")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.sunny_bg);
					} else if (weatherOneLayer.getData().get(0).getClimate()
							.contains("风")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.wind_bg);
					}
				} else {
					// Here the background must equal one of the six strings exactly, unlike the
					// contains tests above. A value such as 小雨 matches none and leaves the
					// background unchanged.
					if (weatherOneLayer.getData().get(0).getBackground()
							.equals("阴")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.cloudy_bg);
					} else if (weatherOneLayer.getData().get(0)
							.getBackground().equals("雾")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.fog_bg);
					} else if (weatherOneLayer.getData().get(0)
							.getBackground().equals("雨")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.rain_bg);
					} else if (weatherOneLayer.getData().get(0)
							.getBackground().equals("雪")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.snow_bg);
					} else if (weatherOneLayer.getData().get(0)
							.getBackground().equals("晴")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.sunny_bg);
					} else if (weatherOneLayer.getData().get(0)
							.getBackground().equals("风")) {
						activity_user_layout_image_bg_ImageVIew
								.setBackgroundResource(R.drawable.wind_bg);
					}
				}
				Log.i("wan", "天气是"
						+ weatherOneLayer.getData().get(0).getTemperature());
				activity_user_layout_weather_temperature_textView
						.setText(weatherOneLayer.getData().get(0)
								.getTemperature());
				// The value follows a fixed label and three spaces, so a reading of 75 shows as
				// PM2.5   75.
				activity_user_layout_weather_pm25_textView.setText("PM2.5   "
						+ weatherOneLayer.getData().get(0).getPm2d5());
			}
		}

	}

}
