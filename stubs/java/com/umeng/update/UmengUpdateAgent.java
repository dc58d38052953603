/* Stand-in for the Umeng update SDK, which no registry serves: there is no update service here, so update() only logs. */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	private static boolean updateOnlyWifi = true;

	private UmengUpdateAgent() {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "no update service here (update only on Wi-Fi: " + updateOnlyWifi + ")");
	}
}
