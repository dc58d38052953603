/*
 * Runs the app from its launcher under Robolectric against the seeded news service started by
 * AppTestBase. The tests cover the home tabs and headline pager, web channels, the channel
 * screen's reordering and its result, the stored order after a restart, ad pagers holding many
 * ads, and the user screen's weather and menu. The helpers at the end read tab texts, list rows
 * and started intents. page waits until a fragment has built its view before anything reads it.
 */
package com.minezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.fragments.WebViewFragment;
import com.melnedor.tasks.POQDWeatherAsyncTask;

import host.AppStart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTest extends AppTestBase {

	@Test
	public void startShowsChannelTabsAndTheFirstChannelsRows() {
		POQDMainActivity home = startApp();
		LinearLayout tabs = (LinearLayout) home.findViewById(R.id.horizontalScrollView_item_LinearLayout);
		assertEquals(4, tabs.getChildCount());
		assertEquals("头条", ((TextView) tabs.getChildAt(0)).getText().toString());
		// headlines waits until the first channel's list has more rows than its header.
		ListView list = headlines();
		// row 0 of the data: the pager of the two headlines; a tap on a page opens its article
		View headline = list.getAdapter().getView(1, null, list);
		assertEquals("[大图] 城市轨道交通新线今日开通", AppStart.describeRow(headline));
		ViewPager pager = (ViewPager) headline.findViewById(R.id.listview_viewpager_include_viewpager_poster_pager);
		assertEquals(2, pager.getAdapter().getCount());
		((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
		// Tapping page 1, the second headline, starts the article screen carrying post ID 119 and
		// the content URL built from that ID.
		Intent article = shadowOf(home).getNextStartedActivity();
		assertEquals("119", article.getStringExtra("post_id"));
		assertEquals("http://news.example/api/content.aspx?id=119", article.getStringExtra("urlValue"));
	}

	@Test
	public void tabTapSwitchesThePageAndWebChannelLoadsItsPage() {
		POQDMainActivity home = startApp();
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
		tabs(home).getChildAt(1).performClick();
		// The pager follows the tab index, so tab 1 selects page 1.
		assertEquals(1, pager.getCurrentItem());
		// rows starts at list position 1, which skips the pull-to-refresh header.
		List<String> rows = rows(loaded(page(1).findViewById(R.id.fragment_local_layout_RefreshListView), 1));
		assertEquals(Arrays.asList("[大图] 本地：东区新建三所幼儿园", "本地：菜市场完成升级改造", "[标] 本地：公交线路优化调整", "[标] 本地：古镇灯会下周开幕"), rows);

		tabs(home).getChildAt(3).performClick();
		// Tab 3, 互动, is a web channel: its fragment is a WebViewFragment, and it loads its page
		// URL instead of filling a list.
		assertEquals(3, pager.getCurrentItem());
		assertTrue(POQDConstant.fragments.get(3) instanceof WebViewFragment);
		WebView web = (WebView) page(3).findViewById(R.id.wv_live);
		assertEquals("http://news.example/api/hudong.aspx", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void channelScreenReordersTabsAtOnceAndAfterRestart() {
		POQDMainActivity home = startApp();
		home.findViewById(R.id.activity_main_layout_imageView_more).performClick();
		ShadowActivity.IntentForResult started = shadowOf(home).peekNextStartedActivityForResult();
		assertEquals(POQDChannelActivity.class.getName(), started.intent.getComponent().getClassName());
		// The more image starts the channel screen for a result with request code 1.
		assertEquals(1, started.requestCode);
		POQDChannelActivity channel = next(home);
		ListView list = (ListView) channel.findViewById(R.id.activity_channel_layout_listview);
		// 头条 本地 体育 互动 | 直播 财经 娱乐 科技
		assertEquals(Arrays.asList("头条", "本地", "体育", "互动", "直播", "财经", "娱乐", "科技"), texts(list));
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2); // 体育 上移
		tap(list, 3); // 互动 不显示
		// Once 互动 is hidden, the shown part is 头条 体育 本地, so row 4 is now 财经, and the tap appends
		// it as the fourth shown channel.
		tap(list, 4); // 财经 显示
		assertEquals(Arrays.asList("头条", "体育", "本地", "财经", "直播", "互动", "娱乐", "科技"), texts(list));
		// The checks mirror the split: row 3, 财经, is checked and row 5, 互动, is not.
		assertTrue(list.isItemChecked(3));
		assertTrue(!list.isItemChecked(5));
		// Done goes through the overridden finish, which writes the shown channels back and sets
		// result 10.
		channel.findViewById(R.id.activity_channel_layout_done).performClick();
		assertTrue(channel.isFinishing());
		assertEquals(10, shadowOf(channel).getResultCode());

		// The result is handed back by hand, because Robolectric does not pass it to the home
		// screen when the channel screen finishes.
		shadowOf(home).receiveResult(started.intent, 10, null);
		List<String> order = Arrays.asList("头条", "体育", "本地", "财经");
		assertEquals(order, tabTexts(home));
		assertEquals(order, POQDConstant.POQChanelList);

		// Resetting the static to the default four shows that a fresh start takes its order from
		// what the app stored, not from the static.
		POQDConstant.POQHorizontalScrollViewTitle = new String[] { "头条", "本地", "体育", "互动" };
		assertEquals(order, tabTexts(startApp()));
	}

	/** Fault: after a restart only as many stored channels are read as the built-in array holds (4). */
	@Test
	public void fiveShownChannelsSurviveARestart() {
		// The controller is kept so that the first home screen can be paused, stopped and
		// destroyed, as it is when the app is left.
		ActivityController<POQDMainActivity> app = Robolectric.buildActivity(POQDMainActivity.class).setup();
		POQDMainActivity home = app.get();
		showLiveChannel(home);
		// Showing 直播 makes five tabs, one more than the four-entry default array that is set again
		// below.
		List<String> order = Arrays.asList("头条", "本地", "体育", "互动", "直播");
		assertEquals(order, tabTexts(home));
		app.pause().stop().destroy(); // 退出后重新启动
		POQDConstant.POQHorizontalScrollViewTitle = new String[] { "头条", "本地", "体育", "互动" };
		assertEquals(order, tabTexts(startApp()));
	}

	/** Fault: the 直播 tab and the 直播 screen behind 我的 shared one list key, so the screen's topics took the tab's rows. */
	@Test
	public void liveTabKeepsItsOwnRowsAfterTheLiveScreen() {
		POQDMainActivity home = startApp();
		showLiveChannel(home);
		// Tab 4 exists only because showLiveChannel added 直播 as the fifth channel.
		tabs(home).getChildAt(4).performClick();
		ListView live = loaded(page(4).findViewById(R.id.fragment_local_layout_RefreshListView), 1);
		// Goes home, then to the user screen, then to its live screen. The test waits for that
		// screen's list, closes it, and then reads the tab's rows again.
		Activity topics = open(open(home, R.id.activity_main_layout_user_image), R.id.activity_user_layout_live);
		loaded(topics.findViewById(R.id.activity_live_layout_refresh_list), 1);
		topics.finish();
		assertEquals(Arrays.asList("直播：跨年晚会现场", "直播：篮球联赛半决赛"), rows(live));
		// Row 1 is the first data row after the header. Its tap starts LiveDetail with the item's
		// ID as urlValue.
		tap(live, 1);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(LiveDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("232", detail.getStringExtra("urlValue"));
	}

	/** Fault: the ad pager kept seven ads; an eighth threw while the rows were built. */
	@Test
	public void channelWithEightAdsShowsThemAllInItsAdPager() throws Exception {
		String[] ads = new String[8];
		for (int i = 0; i < ads.length; i++) {
			// Builds eight post lines with IDs 260 to 267 and titles numbered 0 to 7. serve adds
			// them to the seed and restarts the service.
			ads[i] = "post|" + (260 + i) + "|本地|6|0|1|0||||【广告】本地商家" + i + "|";
		}
		serve(ads);
		POQDMainActivity home = startApp();
		tabs(home).getChildAt(1).performClick();
		ListView list = loaded(page(1).findViewById(R.id.fragment_local_layout_RefreshListView), 1);
		// The channel's own headline is still the first data row.
		assertEquals("[大图] 本地：东区新建三所幼儿园", AppStart.describeRow(list.getAdapter().getView(1, null, list)));
		View ad = list.getAdapter().getView(4, null, list);
		// Row 4 holds the ad pager. Its row text names the last ad, 本地商家7, and its pager holds all
		// eight pages.
		assertEquals("[大图] 【广告】本地商家7", AppStart.describeRow(ad));
		assertEquals(8, ((ViewPager) ad.findViewById(R.id.listview_viewpager_include_viewpager_poster_pager)).getAdapter().getCount());
	}

	@Test
	public void storedOrderIsReadBackSkippingEmptySlots() {
		// Writes the stored order under the keys "0", "1" and "2" in channel_info before the app
		// starts. It expects 体育 and then 头条, in key order, with slot 1 left out.
		RuntimeEnvironment.getApplication().getSharedPreferences("channel_info", Context.MODE_PRIVATE).edit()
				.putString("0", "体育").putString("1", "").putString("2", "头条").commit();
		assertEquals(Arrays.asList("体育", "头条"), tabTexts(startApp()));
	}

	@Test
	public void userScreenShowsWeatherAndItsMenuItemsWork() {
		POQDMainActivity home = startApp();
		home.findViewById(R.id.activity_main_layout_user_image).performClick();
		final POQDUserActivity user = next(home);
		final TextView temperature = (TextView) user.findViewById(R.id.activity_user_layout_weather_temperature_textView);
		// The weather arrives asynchronously, so the test waits for any temperature text before
		// comparing values.
		waitFor(() -> temperature.getText().length() > 0);
		assertEquals("8℃~12℃", temperature.getText().toString());
		assertEquals("阴转小雨", text(user, R.id.activity_user_layout_weather_message_textView));
		assertEquals("PM2.5   75", text(user, R.id.activity_user_layout_weather_pm25_textView));
		ImageView bg = (ImageView) user.findViewById(R.id.activity_user_layout_image_bg_ImageVIew);
		// The background's resource ID shows that the cloudy drawable was chosen for this
		// forecast.
		assertEquals(R.drawable.cloudy_bg, shadowOf(bg.getBackground()).getCreatedFromResId());
		// a reply without weather entries keeps what is shown
		final POQDWeatherAsyncTask empty = new POQDWeatherAsyncTask(user, "{\"data\":[]}",
				(ImageView) user.findViewById(R.id.activity_user_layout_weather_bg),
				(TextView) user.findViewById(R.id.activity_user_layout_weather_message_textView), temperature,
				(TextView) user.findViewById(R.id.activity_user_layout_weather_pm25_textView), bg);
		empty.execute();
		// The task runs directly, and the test waits until it is FINISHED, so the temperature is
		// checked only after the task could have written to it.
		waitFor(() -> empty.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals("8℃~12℃", temperature.getText().toString());

		ListView menu = (ListView) user.findViewById(R.id.activity_user_layout_listview);
		// The menu rows are the POQDMyListMessageItem array in order. Rows 0 to 4 open the info
		// screen, open login, clear the cache with a toast, open feedback, and open the survey web
		// screen.
		assertEquals(Arrays.asList(POQDConstant.POQDMyListMessageItem), texts(menu));
		tap(menu, 0);
		assertEquals(POQDMyInformationActivity.class.getName(), nextClass(user));
		tap(menu, 1);
		assertEquals(LoginActivity.class.getName(), nextClass(user));
		tap(menu, 2);
		assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
		tap(menu, 3);
		assertEquals(POQDFeedBackActivity.class.getName(), nextClass(user));
		tap(menu, 4);
		Intent survey = shadowOf(user).getNextStartedActivity();
		assertEquals(POQDSubscribeWebViewActivity.class.getName(), survey.getComponent().getClassName());
		assertEquals(POQDConstant.POQDMyMessageUrlString, survey.getStringExtra("urlValue"));
		assertEquals("问卷调查", survey.getStringExtra("titleName"));
	}

	/** more -> the channel screen: show 直播 (the fifth tab) -> done */
	private static void showLiveChannel(POQDMainActivity home) {
		home.findViewById(R.id.activity_main_layout_imageView_more).performClick();
		// The started intent is kept so that result 10 can be handed back after done is pressed.
		Intent started = shadowOf(home).peekNextStartedActivityForResult().intent;
		POQDChannelActivity channel = next(home);
		// Row 4 is 直播, the first channel the default shows do not include, so tapping it appends
		// 直播 as the fifth tab.
		tap((ListView) channel.findViewById(R.id.activity_channel_layout_listview), 4);
		channel.findViewById(R.id.activity_channel_layout_done).performClick();
		shadowOf(home).receiveResult(started, 10, null);
	}

	private static LinearLayout tabs(POQDMainActivity home) {
		return (LinearLayout) home.findViewById(R.id.horizontalScrollView_item_LinearLayout);
	}

	private static List<String> tabTexts(POQDMainActivity home) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < tabs(home).getChildCount(); i++) {
			texts.add(((TextView) tabs(home).getChildAt(i)).getText().toString());
		}
		return texts;
	}

	/** The view of page i, once the pager has built it. */
	private static View page(final int i) {
		// The fragment at index i may not have a view yet, so the test waits until getView returns
		// one.
		waitFor(() -> POQDConstant.fragments.get(i).getView() != null);
		return POQDConstant.fragments.get(i).getView();
	}

	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Starts at 1 to skip the pull-to-refresh header row.
		for (int i = 1; i < list.getCount(); i++) {
			rows.add(AppStart.describeRow(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	private static List<String> texts(ListView list) {
		List<String> texts = new ArrayList<String>();
		// Starts at 0 because plain lists such as the channel list and the menu have no header.
		for (int i = 0; i < list.getCount(); i++) {
			texts.add(list.getItemAtPosition(i).toString());
		}
		return texts;
	}

	private static String nextClass(android.app.Activity a) {
		// getNextStartedActivity takes the intent off the queue, so each call reads the screen
		// started by the latest tap.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}
}
