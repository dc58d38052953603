/* Stand-in for the Umeng share SDK, which no registry serves: sign-in handler that does nothing. */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
