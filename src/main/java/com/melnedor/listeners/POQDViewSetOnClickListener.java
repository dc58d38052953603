/*
 * Click handler that registers itself on one or more views when constructed and acts according to
 * a string key. Depending on the key, it goes back or closes the screen, navigates a WebView,
 * opens the channel, user, comment or add-subscription screens, shares the current news, or marks
 * it as collected. Several branches cast the context to Activity, so for those keys it must be
 * one.
 */
package com.melnedor.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.melnedor.constant.POQDConstant;
import com.melnedor.utils.POQDActivityMethod;
import com.minezo.activity.LoginActivity;
import com.minezo.activity.POQDAddSubscribeActivity;
import com.minezo.activity.POQDChannelActivity;
import com.minezo.activity.POQDNewCommentListActivity;
import com.minezo.activity.POQDUserActivity;
import com.minezo.activity.R;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：点击控件时按标识做出反应，构造时即注册到控件上
 */
public class POQDViewSetOnClickListener implements View.OnClickListener {
	private Context context;
	private String viewMessage;
	private WebView webView;
	private View backView;
	private View nextView;

	/**
	 * Registers on the view immediately, so creating the object is enough to wire the click.
	 */
	public POQDViewSetOnClickListener(Context context, View view, String viewMessage) {
		this.context = context;
		this.viewMessage = viewMessage;
		view.setOnClickListener(this);
	}

	/** 返回键：网页能后退时后退，否则关闭界面 */
	public POQDViewSetOnClickListener(Context context, WebView webView, View view, String viewMessage) {
		this(context, view, viewMessage);
		this.webView = webView;
	}

	/** 网页底栏：后退、前进、刷新 */
	public POQDViewSetOnClickListener(Context context, View back, View next, View refresh, WebView webView, String viewMessage) {
		// back is registered through the chained constructors, and next and refresh are registered
		// below. All three views share this listener and are told apart by identity in onClick.
		this(context, webView, back, viewMessage);
		this.backView = back;
		this.nextView = next;
		next.setOnClickListener(this);
		refresh.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (viewMessage.equals("activity_title_layout_titlename")) { // 返回
			// Without a WebView, or with no history left, the back key closes the screen.
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				((Activity) context).finish();
			}
		} else if (viewMessage.equals("webView")) {
			if (v == backView) {
				webView.goBack();
			} else if (v == nextView) {
				webView.goForward();
			} else {
				// Any other view registered under this key, such as refresh, reloads the page.
				webView.reload();
			}
		} else if (viewMessage.equals("activity_main_layout_imageView_more")) { // 频道管理
			((Activity) context).startActivityForResult(new Intent(context, POQDChannelActivity.class), 1);
		} else if (viewMessage.equals("activity_main_layout_user_image")) { // 我的
			POQDActivityMethod.doActivity(context, POQDUserActivity.class);
		} else if (viewMessage.equals("activity_title_layout_more_share") || viewMessage.equals("activity_share_layout_button")) {
			// The shared text puts the title, content and link on separate lines, using whatever
			// values POQDConstant holds at click time.
			UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
			mController.setShareContent(POQDConstant.ShareTitleString + "\n" + POQDConstant.ShareContent + "\n" + POQDConstant.ShareLinkUrl);
			mController.openShare((Activity) context, false);
		} else if (viewMessage.equals("activity_subscribe_webview_collect_button")) {
			collect(v);
		} else if (viewMessage.equals("activity_title_layout_comment_imageView")) { // 评论列表
			POQDActivityMethod.doActivity(context, POQDNewCommentListActivity.class);
		} else if (viewMessage.equals("activity_subscribe_layout_add_subscribe_image")) { // 添加订阅
			((Activity) context).startActivityForResult(new Intent(context, POQDAddSubscribeActivity.class), 2);
		}
	}

	/**
	 * 收藏当前新闻，未登录时先登录
	 */
	private void collect(final View v) {
		// An empty LoginUserID means logged out. The user is sent to login and nothing is
		// requested, so the click must be repeated after logging in.
		if (POQDConstant.LoginUserID.equals("")) {
			POQDActivityMethod.doActivity(context, LoginActivity.class);
			return;
		}
		// With LoginNewsID 42 and LoginUserID 7, this requests
		// ...collect.ashx?action=add&post_id=42&user_id=7.
		new FinalHttp().get(POQDConstant.POQDCollectUrlString + POQDConstant.LoginNewsID + POQDConstant.POQDMyCollectionUrlStringTwoPart
				+ POQDConstant.LoginUserID, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject jsonObject = new JSONObject(t);
					// optString yields an empty string for a missing key, so only an explicit
					// error of "0" counts as success. The clicked view then shows the collected
					// image.
					if ("0".equals(jsonObject.optString("error"))) {
						v.setBackgroundResource(R.drawable.collected);
						Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
					} else {
						// When the server refuses, its data text is shown as the message.
						Toast.makeText(context, jsonObject.optString("data"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// A network failure leaves the view's image unchanged.
				Toast.makeText(context, "网络异常，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
