/*
 * Checks the user screen's forms and pages against the news service: login, registration,
 * feedback, the live and picture pages with saving a picture, adding a subscription, the
 * recommended tabs and the share screen. Outcomes are read from the static POQDConstant fields the
 * app writes (logged-in user id and name, share texts), from toasts and from the intents a screen
 * started. Checks done on the device answer at once and are read with toast(), while service
 * replies are awaited with waitForToast or waitFor. Small helpers fill EditTexts, press login,
 * check a tab strip's titles and find a ViewPager page by its fragment tag.
 */
package com.minezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTestBase {

	@Before
	public void loggedOut() {
		// Every test starts with no stored name or password; LoginUserName is also what the login
		// screen shows in its user box after a resume.
		POQDConstant.LoginUserName = "";
		POQDConstant.LoginPass = "";
	}

	@Test
	public void loginRefusesAWrongPasswordAndAcceptsTheRightOne() {
		final LoginActivity login = open(userScreen(), R.id.activity_user_layout_login);
		// A wrong password is refused by the service: toast, no user id, and the screen stays
		// open.
		logIn(login, "reader@news.example", "wrong");
		waitForToast("用户名或密码错误");
		assertEquals("", POQDConstant.LoginUserID);
		assertFalse(login.isFinishing());

		// The right password finishes the screen and stores user id 1 and the name.
		logIn(login, "reader@news.example", "secret");
		waitFor(() -> login.isFinishing());
		assertEquals("登录成功", toast());
		assertEquals("1", POQDConstant.LoginUserID);
		assertEquals("reader@news.example", POQDConstant.LoginUserName);
	}

	@Test
	public void loginWithTheServiceDownShowsTheNetworkToastAndStaysOpen() {
		LoginActivity login = open(userScreen(), R.id.activity_user_layout_login);
		// Stopped after the screen opened, so only the login request fails.
		server.stop();
		logIn(login, "reader@news.example", "secret");
		waitForToast("网络异常，请检查网络是否通畅！");
		assertEquals("", POQDConstant.LoginUserID);
		assertFalse(login.isFinishing());
	}

	@Test
	public void registrationChecksTheEmailRefusesATakenLoginAndTheNewAccountLogsIn() throws Exception {
		POQDUserActivity user = userScreen();
		user.findViewById(R.id.activity_user_layout_login).performClick();
		// The login screen is built here from the intent the user screen started, so it can be
		// paused and resumed later to refresh its fields.
		ActivityController<LoginActivity> loginScreen = Robolectric
				.buildActivity(LoginActivity.class, shadowOf(user).getNextStartedActivity()).setup();
		final RegistActivity regist = open(loginScreen.get(), R.id.activity_login_layout_regist);
		View submit = regist.findViewById(R.id.FeedbackButton);

		// Empty and malformed emails are refused on the device, so the toast is already there.
		submit.performClick();
		assertEquals("请填写邮箱！", toast());
		type(regist, R.id.FeedbackMailEdit, "reader.news.example");
		submit.performClick();
		assertEquals("邮箱必须为正确的格式！", toast());

		type(regist, R.id.FeedbackMailEdit, "reader@news.example");
		type(regist, R.id.FeedbackNameEdit, "新读者");
		type(regist, R.id.FeedbackPwdEdit, "pw123");
		// The two password fields differ, which is also refused on the device.
		type(regist, R.id.FeedbackPwdSubEdit, "pw124");
		submit.performClick();
		assertEquals("两次输入密码不一致！", toast());
		type(regist, R.id.FeedbackPwdSubEdit, "pw123");
		// The form now passes, but the service refuses an address that already has an account and
		// the screen stays open.
		submit.performClick();
		waitForToast("该用户名已被注册");
		assertFalse(regist.isFinishing());

		type(regist, R.id.FeedbackMailEdit, "newbie@news.example");
		server.stop();
		submit.performClick();
		waitForToast("网络异常，请检查网络是否通畅！");
		// After the network failure the progress view ln_process is hidden again.
		assertEquals(View.GONE, regist.findViewById(R.id.ln_process).getVisibility());
		restartService();
		// The same form succeeds once the service is back, storing the new name.
		submit.performClick();
		waitFor(() -> regist.isFinishing());
		assertEquals("恭喜您，注册成功！", toast());
		assertEquals("newbie@news.example", POQDConstant.LoginUserName);

		// Pause and resume make the login screen show the stored name; logging in with it gives
		// user id 2.
		final LoginActivity login = loginScreen.pause().resume().get();
		assertEquals("newbie@news.example", text(login, R.id.activity_login_layout_user));
		login.findViewById(R.id.activity_login_layout_login).performClick();
		waitFor(() -> login.isFinishing());
		assertEquals("2", POQDConstant.LoginUserID);
	}

	@Test
	public void feedbackRefusesEmptyContentAndSendsContent() {
		POQDUserActivity user = userScreen();
		ListView menu = (ListView) user.findViewById(R.id.activity_user_layout_listview);
		// Menu row 3 is the feedback entry; its item is the label string itself.
		assertEquals("意见反馈", menu.getItemAtPosition(3));
		tap(menu, 3);
		final POQDFeedBackActivity feedback = next(user);

		// Empty content is refused and the screen stays open.
		feedback.findViewById(R.id.activity_feedback_layout_send).performClick();
		waitForToast("反馈内容不能为空");
		assertFalse(feedback.isFinishing());

		type(feedback, R.id.activity_feedback_layout_content, "希望增加夜间模式");
		// Sending text thanks the user and closes the screen.
		feedback.findViewById(R.id.activity_feedback_layout_send).performClick();
		waitForToast("感谢您的反馈！");
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void liveRowAndPictureRowOpenTheirPagesAndAPictureIsSaved() {
		POQDMainActivity home = startApp();
		ListView list = headlines();

		tap(list, rowOf(list, "直播：市政府新闻发布会"));
		LiveDetail live = next(home);
		WebView web = (WebView) live.findViewById(R.id.activity_live_detail_layout_webview);
		// The detail page loads the live detail URL plus the post id 113.
		assertEquals(POQDConstant.POQDLiveDetailUrl + "113", shadowOf(web).getLastLoadedUrl());

		tap(list, rowOf(list, "[图集] 图集：初雪中的老城区"));
		PicDetailActivity set = next(home);
		assertEquals("图集：初雪中的老城区", text(set, R.id.activity_title_layout_titlename));
		final ListView pics = (ListView) set.findViewById(R.id.activity_pic_detail_layout_listview);
		// The picture set has 3 pictures once loaded.
		waitFor(() -> pics.getCount() == 3);
		assertEquals("初雪中的钟楼", ((TextView) pics.getAdapter().getView(0, null, pics).findViewById(R.id.listview_pic_detail_item_title)).getText().toString());

		tap(pics, 0);
		PhotoDetail photo = next(set);
		// Tapping a picture passes its image URL as pic_url.
		assertEquals("http://news.example/pic/t1-1.png", photo.getIntent().getStringExtra("pic_url"));
		photo.findViewById(R.id.photo_detail_tv_save_imageView).performClick();
		// The picture is saved in the public Pictures folder under the last part of its URL.
		final File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "t1-1.png");
		// The toast names the file's absolute path; the file must exist and not be empty.
		waitFor(() -> ("图片已保存到" + saved.getAbsolutePath()).equals(toast()));
		assertTrue(saved.isFile() && saved.length() > 0);
	}

	@Test
	public void addingASubscriptionListsTheAuthorUnderMySubscriptions() {
		POQDSubscribeActivity subscribe = open(userScreen(), R.id.activity_user_layout_subscribe);
		assertTabs(subscribe, R.id.activity_subscribe_layout_tabs, "最新订阅", "体育", "我的订阅");
		// Page 2 is the my-subscriptions page, which starts with no rows.
		ListView mine = (ListView) page(subscribe, R.id.activity_subscribe_layout_pager, 2)
				.findViewById(R.id.fragment_my_subscribe_layout_listview);
		assertEquals(0, mine.getCount());

		subscribe.findViewById(R.id.activity_subscribe_layout_add_subscribe_image).performClick();
		IntentForResult request = shadowOf(subscribe).peekNextStartedActivityForResult();
		// The add screen is started for a result with request code 2.
		assertEquals(2, request.requestCode);
		POQDAddSubscribeActivity add = next(subscribe);
		final ListView authors = (ListView) add.findViewById(R.id.activity_add_subscribe_layout_listview);
		waitFor(() -> authors.getCount() == 2);
		assertEquals("科技观察", authors.getItemAtPosition(0));
		tap(authors, 0);
		assertEquals("订阅成功", toast());
		assertTrue(add.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		// Robolectric does not send the add screen's result back by itself, so it is delivered
		// here, after which my subscriptions lists the author.
		shadowOf(subscribe).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertEquals(1, mine.getCount());
		assertEquals("科技观察", ((TextView) mine.getAdapter().getView(0, null, mine)).getText().toString());
		// The author row opens the author channel list URL plus id 9001.
		tap(mine, 0);
		Intent author = shadowOf(subscribe).getNextStartedActivity();
		assertEquals(POQDSubscribeWebViewActivity.class.getName(), author.getComponent().getClassName());
		assertEquals(POQDConstant.POQDAuthorChannelListUrl + "9001", author.getStringExtra("urlValue"));
	}

	@Test
	public void recommendedTabsShowTheirWebPagesAndTheSecondTabSwitches() {
		POQDRecommendedActivity recommended = open(userScreen(), R.id.activity_user_layout_recommended);
		ViewGroup tabs = assertTabs(recommended, R.id.activity_recommended_layout_tabs, "推荐阅读", "推荐应用");
		ViewPager pager = (ViewPager) recommended.findViewById(R.id.activity_recommended_layout_pager);
		assertEquals(0, pager.getCurrentItem());
		// Only the first page is shown at start, and it loads the read tab URL.
		assertEquals("http://news.example/api/recommend.aspx?tab=read", loadedUrl(recommended, 0));

		// Clicking the second tab moves the pager to page 1, which loads the app tab URL.
		tabs.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals("http://news.example/api/recommend.aspx?tab=app", loadedUrl(recommended, 1));
	}

	@Test
	public void shareScreenShowsTheQrCodeAndSharesTheLinkThroughTheChooser() {
		POQDShareAPPActivity share = open(userScreen(), R.id.activity_user_layout_share);
		ImageView qr = (ImageView) share.findViewById(R.id.activity_share_layout_image);
		Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
		assertNotNull(code);
		// The QR code bitmap is square.
		assertEquals(code.getWidth(), code.getHeight());

		// Sharing wraps an ACTION_SEND in a chooser; its text carries the recommended URL followed
		// by RecommendedNum.
		share.findViewById(R.id.activity_share_layout_button).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.contains(POQDConstant.POQDRecommendedUrlString + POQDConstant.RecommendedNum));
	}

	private static String toast() {
		// The latest toast's text, or null if none has been shown.
		return ShadowToast.getTextOfLatestToast();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static void logIn(Activity login, String user, String pass) {
		// Fills both boxes before the click, since the click reads them.
		type(login, R.id.activity_login_layout_user, user);
		type(login, R.id.activity_login_layout_pass, pass);
		login.findViewById(R.id.activity_login_layout_login).performClick();
	}

	private static ViewGroup assertTabs(Activity a, int stripId, String... titles) {
		// The strip's first child holds one TextView per tab; the count must match the titles, and
		// the holder is returned so a tab can be clicked.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(stripId)).getChildAt(0);
		assertEquals(titles.length, tabs.getChildCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
		}
		return tabs;
	}

	private static View page(FragmentActivity a, int pagerId, int i) {
		// A FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>; if that
		// page was never created the lookup is null and getView throws.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + i).getView();
	}

	private static String loadedUrl(POQDRecommendedActivity a, int i) {
		// The last URL Robolectric recorded for the wv_live WebView on page i.
		return shadowOf((WebView) page(a, R.id.activity_recommended_layout_pager, i).findViewById(R.id.wv_live)).getLastLoadedUrl();
	}
}
