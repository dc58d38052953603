package com.melnedor.views;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 初始化WebView：链接在本WebView中打开，加载完隐藏进度，然后加载url（标题由界面自己设置）
 */
public class POQDWebViewInit {

	@SuppressLint("SetJavaScriptEnabled")
	public POQDWebViewInit(WebView webView, final RelativeLayout progress, String url, TextView title) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progress.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}
		});
		webView.loadUrl(url);
	}
}
