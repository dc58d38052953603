/* Stand-in for the Umeng share SDK, which no registry serves: hands out the share service stand-in. */
package com.umeng.socialize.controller;

public class UMServiceFactory {

	private UMServiceFactory() {
	}

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
