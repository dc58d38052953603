/*
 * Loads a web page into a WebView and rearranges the title bar, bottom bars and buttons from
 * string extras in the launching Intent ("urlValue", "titleName", "Visibility", "styleValue",
 * "collect", "post_id", "contype"). The comment count is fetched by a POST in onCreate and again
 * in each onResume. It is kept in the static commentCount and shown on the comment button. The
 * static asynGet posts a new comment and shows commentCount + 1 on that same button. A global
 * layout listener compares view heights to tell when the soft keyboard is open and swaps the share
 * and collect icons for a send button. MyGetTitleNameTask scrapes a page title in the background
 * for some of the subscription layouts.
 */
package com.minezo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDActivityMethod;
import com.melnedor.views.POQDWebViewInit;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;
import com.qdxwModel.afinal.http.core.AjaxParams;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.IOException;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@SuppressLint("JavascriptInterface")
public class POQDSubscribeWebViewActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_subscribe_webview_collect_button)
	ImageView activity_subscribe_webview_collect_button;

	@ViewInject(id = R.id.activity_subscribe_webview_share_button)
	ImageView activity_subscribe_webview_share_button;

	@ViewInject(id = R.id.activity_subscribe_webview_layout_bottom_layout)
	RelativeLayout activity_subscribe_webview_layout_bottom_layout;

	@ViewInject(id = R.id.activity_subscribe_webview_layout_title)
	LinearLayout activity_subscribe_webview_layout_title;

	/**
	 * Not annotated, so onCreate fills it with findViewById before anything else touches it.
	 */
	WebView webView;

	@ViewInject(id = R.id.activity_title_layout_RelativeLayout)
	RelativeLayout activity_title_layout_RelativeLayout;

	@ViewInject(id = R.id.activity_subscribe_webview_bottom_back)
	Button activity_subscribe_webview_bottom_back;

	@ViewInject(id = R.id.activity_subscribe_webview_bottom_next)
	Button activity_subscribe_webview_bottom_next;

	@ViewInject(id = R.id.activity_subscribe_webview_bottom_refresh)
	Button activity_subscribe_webview_bottom_refresh;

	@ViewInject(id = R.id.activity_subscribe_webview_Progessbar_Layout)
	RelativeLayout activity_subscribe_webview_Progessbar_Layout;

	@ViewInject(id = R.id.activity_subscribe_webview_bottom_layout)
	RelativeLayout activity_subscribe_webview_bottom_layout;

	@ViewInject(id = R.id.activity_title_layout_comment_imageView)
	public Button activity_title_layout_comment_imageView;

	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;

	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;

	@ViewInject(id = R.id.activity_title_layout_more_share)
	ImageView activity_title_layout_more_share;

	@ViewInject(id = R.id.activity_subscribe_webview_EditText)
	EditText activity_subscribe_webview_EditText;

	@ViewInject(id = R.id.activity_subscribe_webview_send_button)
	Button activity_subscribe_webview_send_button;

	/**
	 * The page address from the "urlValue" extra; it is loaded in the WebView, passed to the title
	 * task and copied to the clipboard by the Menu key.
	 */
	String urlString;
	/**
	 * Share service handle from the share SDK; here it is used only to route SSO results in
	 * onActivityResult.
	 */
	UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/**
	 * Starts as "" but is overwritten in onCreate by the "post_id" extra, which is null when the
	 * extra is absent; getCommentCount sends it as the post_id parameter.
	 */
	String post_id = "";
	MyCommentTask commentTask;
	/**
	 * Holds the scraping task started for the subscription title layouts, which later fills
	 * activity_title_layout_titlename.
	 */
	MyGetTitleNameTask titleNameTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_webview_layout);
		// Registers this screen with the app-wide ActivityManager so it can be tracked together
		// with the other open screens.
		ActivityManager.getInstance().addActivity(this);
		webView = (WebView) findViewById(R.id.activity_subscribe_webview_layout_WebView);
		// The root view whose height the keyboard listener below compares against the whole
		// window.
		final View activityRootView = findViewById(R.id.activityRoot);
		activity_subscribe_webview_layout_title.setVisibility(View.VISIBLE);

		activity_subscribe_webview_EditText
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// An empty LoginUserID means no user is logged in, so the login screen
						// opens when the box gains focus.
						if (hasFocus && POQDConstant.LoginUserID.equals("")) {
							POQDActivityMethod.doActivity(
									POQDSubscribeWebViewActivity.this,
									LoginActivity.class);
						}
					}
				});

		// A keyboard is assumed open when the window is more than 250 px taller than the activity
		// root, e.g. 1920 − 1100 = 820 > 250; a difference of 0 to 250 counts as closed.
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						int heightDiff = activityRootView.getRootView()
								.getHeight() - activityRootView.getHeight();
						if (heightDiff > 250) {
							/**
							 * 隐藏收藏分享的图片
							 */
							activity_subscribe_webview_share_button
									.setVisibility(View.GONE);
							activity_subscribe_webview_collect_button
									.setVisibility(View.GONE);
							/**
							 * 显示评论发布按钮
							 */
							activity_subscribe_webview_send_button
									.setVisibility(View.VISIBLE);
							// This listener is set again on every layout pass while the keyboard
							// is open; each call replaces the previous listener, so only one is
							// active.
							activity_subscribe_webview_send_button
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// More than 4 characters are required, which matches
											// the toast's "at least 5" rule: "abcd" (4) is
											// rejected, "abcde" is sent.
											if (activity_subscribe_webview_EditText
													.getText().toString()
													.length() > 4) {
												// 提交评论
												asynGet(
														POQDSubscribeWebViewActivity.this,
														POQDSubscribeWebViewActivity.this,
														POQDConstant.USER_COMMENTONEPART
																+ Uri.encode(activity_subscribe_webview_EditText
																		.getText()
																		.toString()
																		.replaceAll(
																				"\n",
																				"")
																		.replaceAll(
																				"\r",
																				""))
																+ POQDConstant.USER_COMMENTTWOPART
																+ POQDConstant.LoginNewsID
																+ POQDConstant.USER_COMMENTHREEPART
																+ POQDConstant.LoginUserID,
														activity_title_layout_comment_imageView);
												// The logged address turns only spaces into %20
												// instead of running Uri.encode, so for other
												// characters it can read differently from the
												// address actually posted.
												Log.i("comment_debug",
														"发送评论的地址---"
																+ POQDConstant.USER_COMMENTONEPART
																+ activity_subscribe_webview_EditText
																		.getText()
																		.toString()
																		.replaceAll(
																				" ",
																				"%20")
																		.replaceAll(
																				"\n",
																				"")
																		.replaceAll(
																				"\r",
																				"")
																+ POQDConstant.USER_COMMENTTWOPART
																+ POQDConstant.LoginNewsID
																+ POQDConstant.USER_COMMENTHREEPART
																+ POQDConstant.LoginUserID);
												/**
												 * 设置完评论之后，恢复编辑进去默认内容
												 */
												activity_subscribe_webview_EditText
														.setText(null);
											} else {
												// Too-short text sends nothing and leaves the box as
												// typed.
												Toast.makeText(
														POQDSubscribeWebViewActivity.this,
														"评论的内容不能小于5个字",
														Toast.LENGTH_SHORT).show();
											}
										}
									});
						} else {
							/**
							 * 显示收藏分享的图片
							 */
							activity_subscribe_webview_share_button
									.setVisibility(View.VISIBLE);
							// Keyboard closed: the share and collect icons come back and the send
							// button is hidden.
							activity_subscribe_webview_send_button
									.setVisibility(View.GONE);
							activity_subscribe_webview_collect_button
									.setVisibility(View.VISIBLE);
						}
					}
				});

		Intent intent = getIntent();
		// Every extra below is read with getString and is null when not supplied; titleName is
		// dereferenced at once, so callers must always provide it.
		Bundle bundle = intent.getExtras();
		// 获得该URL字符串
		urlString = bundle.getString("urlValue");
		// 获得该标题显示的内容
		String titleName = bundle.getString("titleName");
		String Visibility = bundle.getString("Visibility");
		String styleValue = bundle.getString("styleValue");
		String collect = bundle.getString("collect");
		post_id = bundle.getString("post_id");
		Log.i("dev_tag", "post_id is" + post_id);
		String contype = bundle.getString("contype");
		// 获取评论数
		getCommentCount();
		// Any non-null "collect" value, whatever its text, switches the collect icon to the
		// collected drawable.
		if (collect != null) {
			activity_subscribe_webview_collect_button
					.setBackgroundResource(R.drawable.collected);
		}
		// 关于我们单独处理
		if (titleName.equals("关于我们")) {
			activity_title_layout_backimg.setVisibility(View.VISIBLE);
			activity_title_layout_titlename.setVisibility(View.VISIBLE);
			activity_title_layout_more_share.setVisibility(View.GONE);
			activity_subscribe_webview_bottom_layout.setVisibility(View.GONE);
			activity_subscribe_webview_layout_bottom_layout
					.setVisibility(View.GONE);
			activity_title_layout_titlename.setText("关于我们");
			activity_title_layout_comment_imageView.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			// setMargins works in pixels, so the page starts 150 px below the top of its parent to
			// leave room for the title bar.
			lp.setMargins(0, 150, 0, 0);
			webView.setLayoutParams(lp);
		} else {
			// Visibility given without styleValue hides the bottom bar and share icon. If all
			// three of styleValue, contype and Visibility are null, the bottom comment bar is
			// shown with the app name as title. Any other mix is decided by titleName and contype.
			if (Visibility != null && styleValue == null) {
				activity_subscribe_webview_layout_bottom_layout
						.setVisibility(View.GONE);
				activity_title_layout_more_share.setVisibility(View.GONE);
				activity_title_layout_more_share
						.setBackgroundResource(R.drawable.share);
			} else if (styleValue == null && contype == null
					&& Visibility == null) {
				activity_subscribe_webview_layout_bottom_layout
						.setVisibility(View.VISIBLE);
				activity_title_layout_comment_imageView.setVisibility(View.VISIBLE);
				activity_title_layout_more_share.setVisibility(View.GONE);
				activity_title_layout_titlename.setText(getResources()
						.getText(R.string.app_name));
			} else {
				// 订阅标题 is matched here first, which hides the bottom bar, comment button and share
				// icon.
				if (titleName.equals("订阅标题")) {
					activity_subscribe_webview_layout_bottom_layout
							.setVisibility(View.GONE);
					activity_title_layout_comment_imageView.setVisibility(View.GONE);
					activity_title_layout_more_share.setVisibility(View.GONE);
				} else if (titleName.equals("订阅内容") && contype.equals("1")) {
					// The title starts blank and is filled in when MyGetTitleNameTask finds a
					// mid_title element on the page.
					activity_title_layout_titlename.setText("");
					titleNameTask = new MyGetTitleNameTask();
					titleNameTask.execute(urlString);
					activity_subscribe_webview_layout_bottom_layout
							.setVisibility(View.GONE);
					activity_title_layout_more_share.setVisibility(View.VISIBLE);
					activity_title_layout_comment_imageView.setVisibility(View.GONE);
					new POQDViewSetOnClickListener(
							POQDSubscribeWebViewActivity.this,
							activity_title_layout_more_share,
							"activity_title_layout_more_share");
				} else if (titleName.equals("订阅内容") && contype.equals("2")) {
					// contype "2" gives a black page and black title bar with the back image and
					// share icon, and the page moved 100 px down.
					webView.setBackgroundColor(Color.BLACK);
					activity_title_layout_backimg.setVisibility(View.VISIBLE);
					activity_subscribe_webview_layout_bottom_layout
							.setVisibility(View.GONE);
					activity_title_layout_comment_imageView.setVisibility(View.GONE);
					activity_title_layout_more_share.setVisibility(View.VISIBLE);
					new POQDViewSetOnClickListener(
							POQDSubscribeWebViewActivity.this,
							activity_title_layout_backimg,
							"activity_title_layout_titlename"); // 返回键
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					lp.setMargins(0, 100, 0, 0);
					webView.setLayoutParams(lp);
					activity_title_layout_RelativeLayout
							.setBackgroundColor(Color.BLACK);
					activity_title_layout_titlename.setText("");
					new POQDViewSetOnClickListener(
							POQDSubscribeWebViewActivity.this,
							activity_title_layout_more_share,
							"activity_title_layout_more_share");
				} else if (titleName.equals("订阅标题")) {
					activity_title_layout_titlename.setText("");
					titleNameTask = new MyGetTitleNameTask();
					titleNameTask.execute(urlString);
					activity_subscribe_webview_layout_bottom_layout
							.setVisibility(View.GONE);
				} else {
					activity_title_layout_titlename.setText(titleName);
				}
			}
		}
		// Applied after the titleName branches, so a non-null styleValue overrides the visibility
		// they set; for "0", for example, the bottom navigation bar is shown even when an earlier
		// branch hid other bars.
		if (styleValue != null) {
			if (styleValue.equals("0")) {
				activity_title_layout_backimg.setVisibility(View.VISIBLE);
				activity_title_layout_titlename.setVisibility(View.VISIBLE);
				activity_title_layout_more_share.setVisibility(View.GONE);
				activity_subscribe_webview_layout_bottom_layout
						.setVisibility(View.GONE);
				activity_subscribe_webview_bottom_layout
						.setVisibility(View.VISIBLE);
				activity_title_layout_comment_imageView.setVisibility(View.GONE);
				// Wires the bottom back, next and refresh buttons to the WebView under the
				// "webView" tag.
				new POQDViewSetOnClickListener(
						POQDSubscribeWebViewActivity.this,
						activity_subscribe_webview_bottom_back,
						activity_subscribe_webview_bottom_next,
						activity_subscribe_webview_bottom_refresh, webView,
						"webView");
			} else if (styleValue.equals("1")) {
				activity_title_layout_backimg.setVisibility(View.VISIBLE);
				activity_title_layout_titlename.setVisibility(View.VISIBLE);
				activity_title_layout_more_share.setVisibility(View.GONE);
				activity_subscribe_webview_bottom_layout
						.setVisibility(View.GONE);
				activity_subscribe_webview_layout_bottom_layout
						.setVisibility(View.GONE); // 底栏
				activity_title_layout_comment_imageView.setVisibility(View.GONE);
			} else if (styleValue.equals("2")) {
				activity_title_layout_backimg.setVisibility(View.VISIBLE);
				activity_title_layout_titlename.setVisibility(View.GONE);
				activity_title_layout_more_share.setVisibility(View.GONE);
				activity_subscribe_webview_bottom_layout
						.setVisibility(View.GONE);
				activity_subscribe_webview_layout_bottom_layout
						.setVisibility(View.GONE);
				activity_title_layout_comment_imageView.setVisibility(View.GONE);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				lp.setMargins(0, 150, 0, 0);
				webView.setLayoutParams(lp);
			} else if (styleValue.equals("3")) {
				activity_title_layout_backimg.setVisibility(View.GONE);
				activity_title_layout_titlename.setVisibility(View.GONE);
				activity_title_layout_more_share.setVisibility(View.GONE);
				activity_subscribe_webview_bottom_layout
						.setVisibility(View.GONE);
				activity_subscribe_webview_layout_bottom_layout
						.setVisibility(View.GONE); // 底栏
				activity_title_layout_comment_imageView.setVisibility(View.GONE);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				// Style "3" removes the title bar offset so the page fills the whole parent.
				lp.setMargins(0, 0, 0, 0);
				webView.setLayoutParams(lp);
			}
		}

		// Set after the style block, so the back image ends up visible in every case, including
		// style "3", which hid it above.
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		webView = (WebView) findViewById(R.id.activity_subscribe_webview_layout_WebView);
		Log.i("dev_tag", "1:" + urlString);
		// The progress layout and the title view are handed over with the URL, so page loading can
		// drive both of them.
		new POQDWebViewInit(webView,
				activity_subscribe_webview_Progessbar_Layout, urlString,
				activity_title_layout_titlename);
		// Each POQDViewSetOnClickListener call attaches a click handler to the given views; the
		// string argument selects which action runs.
		new POQDViewSetOnClickListener(
				POQDSubscribeWebViewActivity.this, webView,
				activity_title_layout_backimg,
				"activity_title_layout_titlename"); // 返回键
		new POQDViewSetOnClickListener(
				POQDSubscribeWebViewActivity.this,
				activity_subscribe_webview_share_button,
				"activity_title_layout_more_share"); // 分享
		new POQDViewSetOnClickListener(
				POQDSubscribeWebViewActivity.this,
				activity_subscribe_webview_collect_button,
				"activity_subscribe_webview_collect_button"); // 收藏

		new POQDViewSetOnClickListener(
				POQDSubscribeWebViewActivity.this,
				activity_title_layout_comment_imageView,
				"activity_title_layout_comment_imageView"); // 界面跳转 ，根据ID

	}

	/**
	 * Static, so it is shared by every instance of this activity and can be read by the static
	 * asynGet; only a successful getCommentCount reply writes it.
	 */
	static int commentCount = 0;

	/**
	 * 获得评论数目
	 */
	public void getCommentCount() {
		FinalHttp fh = new FinalHttp();

		AjaxParams ap = new AjaxParams();
		ap.put("post_id", post_id);

		fh.post(POQDConstant.NewsCommetCount, ap,
				new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						try {
							JSONObject jsonObject = new JSONObject(t);
							Log.i("dev_tag",
									"评论数是 is" + jsonObject.getString("data"));
							// 获得评论数目
							commentCount = Integer.valueOf(jsonObject
									.getString("data"));
							Log.i("debug", "评论数目是---" + commentCount);
							activity_title_layout_comment_imageView
									.setText(jsonObject.getString("data")
											+ "评论");

						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The base callback runs only after the reply has been parsed and shown.
						super.onSuccess(t);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
										  String strMsg) {
						super.onFailure(t, errorNo, strMsg);

						activity_title_layout_comment_imageView.setText("0 评论");
					}
				});

		// 在activity的onResume处调用这个方法，返回的时候，能够刷新成最新的评论数
	}

	@Override
	protected void onResume() {
		// 获取评论数
		getCommentCount();
		// The count request is started before the base onResume runs; the reply arrives later on
		// the callback.
		super.onResume();
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean value;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			webView.onPause();
			finish();
			value = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// 获取系统剪贴板服务
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// 设置剪贴板内容
			cmb.setText(urlString);
			Toast.makeText(getApplication(), "已复制到剪切板", Toast.LENGTH_LONG).show();
			value = true;
		} else {
			value = super.onKeyDown(keyCode, event);
		}
		return value;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/**
		 * 使用SSO授权必须添加如下代码
		 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Static so it can be called from the send button's listener with the comment button passed
	 * in. The context is cast to Activity, so it must be one. It POSTs to the prebuilt URL with no
	 * extra parameters and reads "error" from the JSON reply.
	 */
	public static void asynGet(final Context context,
							   final Context context2, String Url,
							   final Button activity_title_layout_comment_imageView) {
		FinalHttp fh = new FinalHttp();
		fh.post(Url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject jsonObject = new JSONObject(t);
					// optString gives "" when "error" is missing, which falls into the failure
					// toast, as does any value other than "0".
					String state = jsonObject.optString("error");
					if ("0".equals(state)) {
						Toast.makeText(context.getApplicationContext(), "评论成功啦！",
								Toast.LENGTH_SHORT).show();
						Log.i("debug", "commentCount is--" + commentCount);
						// commentCount itself is not changed here, so each success shows the last
						// loaded count plus one; the stored value only moves again when
						// getCommentCount reloads it.
						int newCommentCount = commentCount + 1;
						Log.i("debug", "newCommentCount is--" + newCommentCount);
						activity_title_layout_comment_imageView
								.setText(newCommentCount + "评论");
						// peekDecorView returns null if the window has no decor view yet; in that
						// case the keyboard is left as it is.
						View view = ((Activity) context).getWindow()
								.peekDecorView();
						if (view != null) {
							InputMethodManager inputmanger = (InputMethodManager) ((Activity) context)
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							inputmanger.hideSoftInputFromWindow(
									view.getWindowToken(), 0);
						}

					} else {
						Toast.makeText(context.getApplicationContext(),
								"评论失败！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {

					// A reply that is not valid JSON shows the submit-error toast, not the failure
					// toast.
					Toast.makeText(context.getApplicationContext(),
							"提交评论发生错误！", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo,
								  String strMsg) {
				// Any transport failure shows one network toast; the button text is left
				// unchanged.
				Toast.makeText(context.getApplicationContext(),
						"网络异常，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
			} // 2.请求发生异常，执行的方法
		});

	}

	/**
	 * 获取更新评论数目类
	 */
	class MyCommentTask extends AsyncTask<String, Void, String> {
		/**
		 * Downloads a page with Jsoup, finds the element with id "comments" and keeps the last run
		 * of digits in its HTML, tag and attribute text included. For example, <span
		 * id="comments">共12条</span> yields "12". With no such element the result is "".
		 */
		Document doc;
		String commentWords;

		@Override
		protected String doInBackground(String... params) {

			String url = params[0];

			try {
				// Network and parse errors are caught below, and commentWords keeps whatever it
				// held before, null on a first run.
				doc = Jsoup.connect(url).get();
				Element element = doc.getElementById("comments");

				String regex = "\\d+"; // 查找数字
				Pattern p = Pattern.compile(regex);
				if (element != null) {
					Matcher m = p.matcher(element.toString());

					while (m.find()) {
						commentWords = m.group();
					}
				} else {
					commentWords = "";
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return commentWords;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Reads the field rather than result; both hold the same value, and null or "" leaves
			// the button text unchanged.
			if (commentWords != null && !commentWords.equals("")) {
				activity_title_layout_comment_imageView
						.setText(commentWords + " 评论");
			}

		}
	}

	/**
	 * 从页面中取出第一个 mid_title 的文字作为标题
	 */
	class MyGetTitleNameTask extends AsyncTask<String, Void, String> {
		Document doc;
		String titleName;

		@Override
		protected String doInBackground(String... params) {

			// Downloads the page with Jsoup on the background thread; only IOException is caught,
			// and the title stays null when the page has no mid_title element or the download
			// fails.
			String url = params[0];

			try {
				doc = Jsoup.connect(url).get();
				Elements element = doc.getElementsByClass("mid_title");
				Iterator<Element> iterator = element.iterator();
				// Only the first mid_title element is used; its text() joins the text of its
				// children.
				if (iterator.hasNext()) {
					Element link = iterator.next();
					titleName = link.text();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
			return titleName;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// titleName and result hold the same value here, and an empty title leaves the
			// label unchanged.
			if (titleName != null && !titleName.equals("")) {
				activity_title_layout_titlename.setText(result);
			}

		}
	}

}
