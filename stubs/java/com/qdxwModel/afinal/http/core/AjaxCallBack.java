/* Stand-in for the afinal HTTP library, which no registry serves: callback for FinalHttp requests, all methods are no-ops to override. */
package com.qdxwModel.afinal.http.core;

public class AjaxCallBack<T> {

	/** Called on the main thread before the request is sent. */
	public void onStart() {
	}

	/** Progress hook (not reported by this stand-in). */
	public void onLoading(long count, long current) {
	}

	/** Called on the main thread with the reply body for a 2xx reply. */
	public void onSuccess(T t) {
	}

	/** Called on the main thread when the request fails. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
