/* Stand-in for the Umeng share SDK, which no registry serves: shares text through Android's own share chooser. */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String text) {
		shareContent = text;
	}

	/** Opens the system share chooser with the share text (no sign-in here, forceLogin is ignored). */
	public void openShare(Activity activity, boolean forceLogin) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, shareContent);
		activity.startActivity(Intent.createChooser(i, "分享"));
	}
}
