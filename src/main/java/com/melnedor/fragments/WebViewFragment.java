/*
 * Shows a web page in a WebView inside a pull-to-refresh layout. onCreate takes the address from
 * the "url" argument, and onCreateView inflates the views, starts loading, then styles the spinner
 * and configures the WebView. The page client drives the spinner: it is shown when a page starts
 * and hidden when it finishes, and a pull gesture reloads the current page. Links containing the
 * live-reply pattern open in a separate live-detail activity instead of loading here.
 */
package com.melnedor.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minezo.activity.R;
import com.minezo.activity.WebViewForLiveActivity;

public class WebViewFragment extends Fragment {

    private String url = "";
    private long mExitTime;
    private int loadCount = 0;
    WebView wv_live;
    SwipeRefreshLayout swipeLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty string when the key is absent, but getArguments itself must be
        // non-null, so the fragment needs an arguments bundle.
        url = getArguments().getString("url", "");
        Log.i("wan_fragment", "webview 中durl is" + url);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_webview_for_live_layout, null);
        wv_live = (WebView) contentView.findViewById(R.id.wv_live);
        swipeLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_container);
        wv_live.loadUrl(url);
        initView();
        initWebView(wv_live);
        swipeLayout.setOnRefreshListener(new WebOnRefreshListener());
        return contentView;
    }

    private void initWebView(WebView wv_live) {
        // The client toggles swipeLayout, which onCreateView assigns before loading starts.
        wv_live.setWebViewClient(new MyWebViewClient(wv_live));
        WebSettings webSettings = wv_live.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        wv_live.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wv_live.setHorizontalScrollbarOverlay(true);
        wv_live.setHorizontalScrollBarEnabled(true);
        wv_live.requestFocus();
    }

    private void initView() {
        swipeLayout.setColorSchemeResources(R.color.color_bule2, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        // initWebView runs after this and sets SCROLLBARS_OUTSIDE_OVERLAY, which wins.
        wv_live.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    /**
     * An inner, non-static class, so its callbacks can reach the fragment's swipeLayout and
     * getActivity().
     */
    class MyWebViewClient extends WebViewClient {
        private WebView wv_live;

        public MyWebViewClient(WebView wv_live) {
            this.wv_live = wv_live;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Runs for every page start, including navigations inside the view, so each load pairs
            // with the hide in onPageFinished.
            swipeLayout.setRefreshing(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        @SuppressLint("JavascriptInterface")
        public void onPageFinished(WebView view, String url) {
            swipeLayout.setRefreshing(false);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The hit-test result is only logged; the decision below depends solely on the URL
            // text.
            final WebView.HitTestResult hit = view.getHitTestResult();
            if (hit == null) {
                Log.i("wan_js", "执行了shouldOverrideUrlLoading" + url + "hit isnull");
            } else {
                Log.i("wan_js", "执行了shouldOverrideUrlLoading" + url + "hit isnot null");
            }
            // Returning true tells the WebView the URL was handled, so it does not load it; false
            // lets it load in place. Only URLs containing the reply pattern get true, after
            // WebViewForLiveActivity is started with the URL as the "live_detail_url" extra.
            boolean isLiveDetail = false;
            // 直播详情链接交给直播页面打开
            if (url.contains("index.php?ac=reply&reply=")) {
                Intent goToLiveDetail = new Intent(getActivity(), WebViewForLiveActivity.class);
                goToLiveDetail.putExtra("live_detail_url", url);//直播详情对应的url
                startActivity(goToLiveDetail);
                isLiveDetail = true;
            }
            return isLiveDetail;
        }

    }


    class WebOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Reloads the current page; onPageStarted and onPageFinished then show and clear the
            // spinner.
            wv_live.reload();
        }
    }

}
