/* Stand-in for the Umeng share SDK, which no registry serves: share configuration without any sign-in handlers. */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	/** No sign-in service here, so there is never a handler. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
