/*
 * Exercises the web-content screens: the article screen's comment count, comment box, collect,
 * share, copy and back keys, the title of a subscription content page, the newspaper page's
 * JavaScript share call and double back, and the interactive channel's link to the live screen.
 * Most tests reach post 104 through openPost104, which scans the home headlines for its row and
 * returns the screen the tap started. Whether a user is logged in is the static
 * POQDConstant.LoginUserID, which tests set to 1 midway to switch the screen from opening login to
 * acting. Loaded URLs are read from Robolectric's record of each WebView.
 */
package com.minezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.fragments.POQDRecommendSubscriptionFragment;

import host.AppStart;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class WebPagesTest extends AppTestBase {
	private static final String POST_104 = "全市中小学寒假时间公布";
	private static final String LINK_104 = "http://news.example/api/content.aspx?id=104";
	private static final String PAPER = "http://paper.example/api/newspaper.ashx";

	@Test
	public void newsRowOpensArticleAndPostsComment() {
		POQDSubscribeWebViewActivity article = openPost104(startApp());
		assertEquals(LINK_104, loadedUrl(article, R.id.activity_subscribe_webview_layout_WebView));
		final Button count = article.activity_title_layout_comment_imageView;
		// The count button reads the comment count followed by 评论: 2 at start, 3 after a post.
		waitFor(() -> "2评论".equals(count.getText().toString()));
		assertEquals(View.VISIBLE, count.getVisibility());
		assertEquals(View.VISIBLE, article.findViewById(R.id.activity_subscribe_webview_layout_bottom_layout).getVisibility());

		// not logged in: focusing the box opens the login screen
		EditText box = (EditText) article.findViewById(R.id.activity_subscribe_webview_EditText);
		// Drops earlier started intents so the next one is what focusing the box started.
		shadowOf(article).clearNextStartedActivities();
		box.requestFocus();
		assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());

		// logged in, keyboard up: the send button replaces share and collect
		POQDConstant.LoginUserID = "1";
		View root = article.findViewById(R.id.activityRoot);
		// Shrinking activityRoot to 100 px and running the looper lets the screen's layout check
		// treat the keyboard as shown.
		root.getLayoutParams().height = 100;
		root.requestLayout();
		ShadowLooper.idleMainLooper();
		Button send = (Button) article.findViewById(R.id.activity_subscribe_webview_send_button);
		assertEquals(View.VISIBLE, send.getVisibility());
		assertEquals(View.GONE, article.findViewById(R.id.activity_subscribe_webview_collect_button).getVisibility());

		box.setText("寒假真长");
		send.performClick();
		// Four characters are refused on the device, so the toast is already there.
		assertEquals("评论的内容不能小于5个字", ShadowToast.getTextOfLatestToast());
		// Text with & and # must still post, after which the count goes up by one and the box
		// clears.
		box.setText("寒假去看雪 & 滑冰 #冬日");
		send.performClick();
		waitForToast("评论成功啦！");
		assertEquals("3评论", count.getText().toString());
		assertEquals("", box.getText().toString());
	}

	@Test
	public void collectButtonAddsPostToMyCollection() {
		POQDMainActivity home = startApp();
		POQDSubscribeWebViewActivity article = openPost104(home);
		View collect = article.findViewById(R.id.activity_subscribe_webview_collect_button);
		collect.performClick();
		// Not logged in, collect opens the login screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());

		POQDConstant.LoginUserID = "1";
		collect.performClick();
		// Logged in, the first collect succeeds.
		waitForToast("收藏成功");
		// a second time the service refuses and its reason shows
		collect.performClick();
		waitForToast("已经收藏过了");
		// Back finishes the article screen.
		article.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(article.isFinishing());

		POQDUserActivity user = userScreen(home);
		tap(user.activity_user_layout_listview, 1); // 我的收藏
		POQDMyCollectionActivity collection = next(user);
		ListView list = loaded(collection.findViewById(R.id.activity_live_layout_refresh_list), 1);
		// Header plus the one collected post.
		assertEquals(2, list.getCount());
		assertEquals(POST_104, AppStart.describeRow(list.getAdapter().getView(1, null, list)));
		// Logged out again, the collection menu row opens login instead.
		POQDConstant.LoginUserID = "";
		tap(user.activity_user_layout_listview, 1);
		assertEquals(LoginActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void articleSharesCommentsCopiesAndCloses() {
		POQDSubscribeWebViewActivity article = openPost104(startApp());
		article.findViewById(R.id.activity_subscribe_webview_share_button).performClick();
		Intent chooser = shadowOf(article).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Sharing stores the article title in ShareTitleString and puts it in the shared text.
		assertEquals(POST_104, POQDConstant.ShareTitleString);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(POQDConstant.ShareTitleString));

		// The comment count button opens the comment list.
		article.activity_title_layout_comment_imageView.performClick();
		assertEquals(POQDNewCommentListActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());

		// The menu key copies the article's link to the clipboard.
		article.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		ClipboardManager clip = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(LINK_104, clip.getText().toString());
		assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());

		article.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(article.isFinishing());
	}

	@Test
	public void subscriptionContentTakesTitleFromPage() {
		POQDUserActivity user = userScreen();
		// The subscribe entry is a public view field of the user screen.
		user.activity_user_layout_subscribe.performClick();
		POQDSubscribeActivity subscribe = next(user);
		POQDRecommendSubscriptionFragment latest = null;
		for (Fragment f : subscribe.getSupportFragmentManager().getFragments()) {
			if (f instanceof POQDRecommendSubscriptionFragment) {
				latest = (POQDRecommendSubscriptionFragment) f;
			}
		}
		ListView list = loaded(latest.fragment_mysubscribe_layout_list, 1);
		// Matches the row by its title TextView rather than by the whole row's text.
		tap(list, rowOf(list, R.id.listview_subscribe_item_title, "图说：新能源充电桩"));
		final POQDSubscribeWebViewActivity article = next(subscribe);
		assertEquals("http://news.example/api/content.aspx?id=5002", loadedUrl(article, R.id.activity_subscribe_webview_layout_WebView));
		// Subscription content has no comment bar.
		assertEquals(View.GONE, article.findViewById(R.id.activity_subscribe_webview_layout_bottom_layout).getVisibility());
		final TextView title = (TextView) article.findViewById(R.id.activity_title_layout_titlename);
		// The title is filled in only once the page gives it, so wait for it.
		waitFor(() -> "图说：新能源充电桩".equals(title.getText().toString()));
	}

	@Test
	public void newspaperTakesShareDataAndNeedsTwoBacks() throws Exception {
		POQDUserActivity user = userScreen();
		user.activity_user_layout_newspaper.performClick();
		WebViewForLiveActivity paper = next(user);
		WebView web = (WebView) paper.findViewById(R.id.wv_live);
		assertEquals(PAPER, shadowOf(web).getLastLoadedUrl());
		assertEquals("读报", ((TextView) paper.findViewById(R.id.activity_title_layout_titlename)).getText().toString());

		// Runs the client's page start as a load would, then fetches the object bound to the page
		// under the name stub.
		shadowOf(web).getWebViewClient().onPageStarted(web, PAPER, null);
		Object stub = shadowOf(web).getJavascriptInterface("stub");
		// The object is called by reflection since its type is not visible here; setAccessible
		// lets the call go through even if its class is not public.
		Method share = stub.getClass().getMethod("getShareData", String.class);
		share.setAccessible(true);
		// The four JSON fields title, desc, link and imgUrl land in the four share fields checked
		// below.
		share.invoke(stub, "{\"title\":\"今日数字报\",\"desc\":\"头版\",\"link\":\"http://paper.example/m\",\"imgUrl\":\"http://paper.example/1.png\"}");
		assertEquals("今日数字报", POQDConstant.ShareTitleString);
		assertEquals("头版", POQDConstant.ShareContent);
		assertEquals("http://paper.example/m", POQDConstant.ShareLinkUrl);
		assertEquals("http://paper.example/1.png", POQDConstant.ShareImageUrl);

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		paper.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The first back only shows a toast and keeps the screen open; a second back closes it.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
		assertFalse(paper.isFinishing());
		paper.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(paper.isFinishing());
	}

	@Test
	public void webChannelSendsLiveLinkToLiveScreen() {
		POQDMainActivity home = startApp();
		((android.widget.LinearLayout) home.findViewById(R.id.horizontalScrollView_item_LinearLayout)).getChildAt(3).performClick();
		waitFor(() -> POQDConstant.fragments.get(3).getView() != null);
		WebView web = (WebView) POQDConstant.fragments.get(3).getView().findViewById(R.id.wv_live);
		assertEquals("http://news.example/api/hudong.aspx", shadowOf(web).getLastLoadedUrl());

		String live = "http://news.example/index.php?ac=reply&reply=7";
		// The client takes over the reply link, returning true and starting the live screen with
		// the link in live_detail_url.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, live));
		assertEquals(live, shadowOf(home).peekNextStartedActivity().getStringExtra("live_detail_url"));
		WebViewForLiveActivity liveScreen = next(home);
		// The live screen loads that same link.
		assertEquals(live, loadedUrl(liveScreen, R.id.wv_live));
	}

	/** home 头条 -> the plain row of post 104 */
	private static POQDSubscribeWebViewActivity openPost104(POQDMainActivity home) {
		ListView list = headlines();
		// Starts at 1 to skip the header, and returns the screen started by the first matching
		// row; with none it fails.
		for (int i = 1; i < list.getCount(); i++) {
			if (POST_104.equals(AppStart.describeRow(list.getAdapter().getView(i, null, list)))) {
				tap(list, i);
				return next(home);
			}
		}
		throw new AssertionError("no row of post 104");
	}

	/** home -> user image -> the user screen */
	private static POQDUserActivity userScreen(POQDMainActivity home) {
		// Opens the user screen from the given home activity, so the test keeps working from the
		// home it already has.
		return open(home, R.id.activity_main_layout_user_image);
	}

	private static int rowOf(ListView list, int textId, String text) {
		// Starts at 1 to skip the header; fails with the missing text if no row's textId view
		// matches.
		for (int i = 1; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
				return i;
			}
		}
		throw new AssertionError("no row " + text);
	}

	private static String loadedUrl(Activity activity, int webViewId) {
		return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
	}
}
