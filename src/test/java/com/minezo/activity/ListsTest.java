/*
 * Drives the app's pull-to-refresh lists under Robolectric against the news service held in
 * server, checking row counts, row titles and the activity and extras a tapped row starts. Each
 * test reaches a list from the user screen or the home headlines and waits for its first page with
 * loaded. It then puts the list at one end with scroll and replays a finger gesture with pull,
 * where a negative dy pulls up for the next page and a positive one pulls down to reload. Position
 * 0 of each list is its header view, so a count is the number of rows plus one. Tests that stop
 * server start it again before expecting data, and moreTopics feeds extra posts through serve so
 * topic lists get a second page.
 */
package com.minezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.fragments.POQDRecommendSubscriptionFragment;
import com.melnedor.fragments.POQDSportsFragment;

import host.AppStart;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class ListsTest extends AppTestBase {

	@Test
	public void kaLiuPullUpAppendsPageTwoAndPullDownReloadsPageOne() {
		Activity kaliu = open(userScreen(), R.id.activity_user_layout_kaliu);
		View refresh = kaliu.findViewById(R.id.fragment_local_layout_RefreshListView);
		final ListView list = loaded(refresh, 1);
		// 21 is the header plus 20 rows of page one.
		assertEquals(21, list.getCount());
		assertTrue(title(list, 1).endsWith("推荐阅读第25篇：冬日暖心故事"));
		// A pull up only pages on once the list sits at its bottom, so scroll first.
		scroll(list, 1);
		pull(refresh, -100);
		// 26 means page two appended 5 rows after the 20, keeping the first page in place.
		waitFor(() -> list.getCount() == 26);
		assertTrue(title(list, 1).endsWith("第25篇：冬日暖心故事"));
		// Row 25 is the last row, so this is the end of the appended page.
		assertTrue(title(list, 25).endsWith("第1篇：一刻钟生活圈"));
		scroll(list, -1);
		pull(refresh, 100);
		// The pull down replaces the 25 rows with page one again, back to 21.
		waitFor(() -> list.getCount() == 21);
	}

	@Test
	public void liveShowsTopicsAndTapOpensLiveDetailWithTheRowsId() {
		Activity live = open(userScreen(), R.id.activity_user_layout_live);
		View refresh = live.findViewById(R.id.activity_live_layout_refresh_list);
		final ListView list = loaded(refresh, 1);
		// Header plus 3 topic rows.
		assertEquals(4, list.getCount());
		assertTrue(title(list, 1).endsWith("专题：年味里的老手艺"));
		assertTrue(title(list, 3).endsWith("专题：聚焦城市更新"));
		// an empty page 2 ends the pull without the failure toast and keeps the rows
		pull(refresh, -100);
		// Row 0 is the header, and its text going back to the pull-down prompt marks the end of
		// the pull up.
		waitFor(() -> ((TextView) list.getAdapter().getView(0, null, list)).getText().toString().startsWith("下拉刷新"));
		// The empty page must not raise the network failure toast.
		assertNotEquals("网络请求失败，请检查网络是否通畅！", ShadowToast.getTextOfLatestToast());
		assertEquals(4, list.getCount());
		// Tapping a topic row starts the live detail screen with that row's id in urlValue, here
		// 302.
		tap(list, 2);
		Intent intent = started(live, LiveDetail.class);
		assertEquals("302", intent.getStringExtra("urlValue"));
	}

	/** Fault: a pull up's page was dropped, with the failure toast, when another list's first page came in before it was shown. */
	@Test
	public void livePullUpKeepsItsPageWhenAnotherListLoadsMeanwhile() throws Exception {
		// With moreTopics the live list fills a first page (21 = header plus 20) and has one row
		// left for page two.
		serve(moreTopics());
		POQDMainActivity home = startApp();
		headlines();
		View news = POQDConstant.fragments.get(0).getView().findViewById(R.id.fragment_local_layout_RefreshListView);
		Activity live = open(open(home, R.id.activity_main_layout_user_image), R.id.activity_user_layout_live);
		View refresh = live.findViewById(R.id.activity_live_layout_refresh_list);
		final ListView list = loaded(refresh, 1);
		assertEquals(21, list.getCount());
		// the lists' tasks wait until both replies are in
		final Queue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();
		// From here every AsyncTask is only added to the queue, so neither reply is handled until
		// the loop below runs them.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		scroll(list, 1);
		pull(refresh, -100);
		// One queued task means the pull up's request was made but not yet handled.
		waitFor(() -> tasks.size() == 1);
		// A pull down on the home headlines list queues a second task.
		pull(news, 100);
		waitFor(() -> tasks.size() == 2);
		// Runs both tasks on this thread in the order they were queued.
		for (Runnable task : tasks) {
			task.run();
		}
		// 22 shows the live list kept its one-row second page.
		waitFor(() -> list.getCount() == 22);
	}

	@Test
	public void zhuanTiTopicOpensItsPostsWithLargeImageAndRefreshes() {
		Activity zhuanti = open(userScreen(), R.id.activity_user_layout_zhuanti);
		ListView topics = loaded(zhuanti.findViewById(R.id.activity_zhuanti_layout_refresh_list), 1);
		assertEquals(4, topics.getCount());
		tap(topics, 1);
		// Tapping a topic row starts the special topics screen and stores the topic's id in the
		// static POQDSpecialTopicsID, so the id is checked there rather than in an extra.
		Activity special = next(zhuanti);
		assertTrue(special instanceof POQDSpecialTopicsActivity);
		assertEquals("303", POQDConstant.POQDSpecialTopicsID);
		View refresh = special.findViewById(R.id.activity_special_topics_layout_refresh_list);
		final ListView list = loaded(refresh, 1);
		assertEquals(4, list.getCount());
		// row 1 shows the large image of the headline post (331), though it is older than the other two
		View first = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, first.findViewById(R.id.iv_specialTopics_postion_one).getVisibility());
		assertTrue(title(list, 3).endsWith("老手艺：剪纸传承人的一天"));
		// Row 3 opens the post's content link in the subscribe web view.
		tap(list, 3);
		assertEquals("http://news.example/api/content.aspx?id=332",
				started(special, POQDSubscribeWebViewActivity.class).getStringExtra("urlValue"));
		// Keeps the current inner adapter; a pull down installs a new one, so a change of identity
		// shows the reload finished.
		final ListAdapter before = wrapped(list);
		pull(refresh, 100);
		waitFor(() -> wrapped(list) != before);
		scroll(list, 1);
		pull(refresh, -100);
		// With no page two, the header shows the no-more-data text and the 4 rows stay.
		waitFor(() -> ((TextView) list.getAdapter().getView(0, null, list)).getText().toString().contains("没有更多数据啦"));
		assertEquals(4, list.getCount());
	}

	/** Faults: a failed pull up skipped its page for good, a pull down kept the page number, and rows a pull up added were not told to the list. */
	@Test
	public void zhuanTiPullUpPagesOnAfterAFailureAndAfterAPullDown() throws Exception {
		serve(moreTopics());
		Activity zhuanti = open(userScreen(), R.id.activity_user_layout_zhuanti);
		View refresh = zhuanti.findViewById(R.id.activity_zhuanti_layout_refresh_list);
		final ListView list = loaded(refresh, 1);
		// moreTopics makes 21 topic rows on page one.
		assertEquals(21, list.getCount());
		scroll(list, 1);
		// This pull up fails, so the next pull up must still ask for page two.
		pullUpWhileServiceIsDown(refresh);
		pull(refresh, -100);
		// 22 is page one plus the one-row page two, whose only row is checked next.
		waitFor(() -> list.getCount() == 22);
		assertTrue(title(list, 21).endsWith("专题：聚焦城市更新"));
		scroll(list, -1);
		pull(refresh, 100);
		// The pull down resets to page one.
		waitFor(() -> list.getCount() == 21);
		scroll(list, 1);
		pull(refresh, -100);
		// Paging again gives 22 only if the pull down also reset the page number.
		waitFor(() -> list.getCount() == 22);
	}

	/** Faults: after a failed first load, a pull down or a pull up crashed on the missing list. */
	@Test
	public void zhuanTiLoadsByPullDownOrUpAfterAFailedFirstLoad() throws Exception {
		Activity user = userScreen();
		// One round with a pull down (100) and one with a pull up (-100), each after a failed
		// first load.
		for (int dy : new int[] { 100, -100 }) {
			server.stop();
			// Clears old toasts so waitForNetworkError only sees this round's error.
			ShadowToast.reset();
			Activity zhuanti = open(user, R.id.activity_user_layout_zhuanti);
			waitForNetworkError();
			restartService();
			View refresh = zhuanti.findViewById(R.id.activity_zhuanti_layout_refresh_list);
			pull(refresh, dy);
			// A pull in either direction on a list that never loaded must bring page one: header
			// plus 3 topics.
			ListView list = loaded(refresh, 1);
			assertEquals(4, list.getCount());
			assertTrue(title(list, 1).endsWith("专题：年味里的老手艺"));
		}
	}

	/** Faults: a last page of one post was dropped, and a failed pull up skipped its page for good. */
	@Test
	public void topicPullUpAddsALastPageOfOneAfterAFailedPullUp() throws Exception {
		serve(moreTopics());
		Activity zhuanti = open(userScreen(), R.id.activity_user_layout_zhuanti);
		tap(loaded(zhuanti.findViewById(R.id.activity_zhuanti_layout_refresh_list), 1), 1);
		Activity special = next(zhuanti);
		// 618 is the newest topic from moreTopics, so it is row 1 and its id is stored on tap.
		assertEquals("618", POQDConstant.POQDSpecialTopicsID);
		View refresh = special.findViewById(R.id.activity_special_topics_layout_refresh_list);
		final ListView list = loaded(refresh, 1);
		// 11 is the header plus the first 10 of topic 618's 11 posts.
		assertEquals(11, list.getCount());
		scroll(list, 1);
		// The failed pull up must leave the one-post page two to load on the next try.
		pullUpWhileServiceIsDown(refresh);
		pull(refresh, -100);
		waitFor(() -> list.getCount() == 12);
		// Row 11 holds post 1, the one post of page two.
		assertTrue(title(list, 11).endsWith("专题618的第1篇"));
	}

	@Test
	public void messagesListAndTapOpensTheMessageLink() {
		Activity user = userScreen();
		// Row 0 of the user menu opens the messages screen.
		tap((ListView) user.findViewById(R.id.activity_user_layout_listview), 0);
		Activity info = next(user);
		ListView list = loaded(info.findViewById(R.id.activity_live_layout_refresh_list), 1);
		assertEquals(4, list.getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("新线开通：城市轨道交通新线今日开通", text(row, R.id.listview_information_layout_title_desc));
		tap(list, 1);
		Intent intent = started(info, POQDSubscribeWebViewActivity.class);
		assertEquals("http://news.example/api/content.aspx?id=120", intent.getStringExtra("urlValue"));
	}

	@Test
	public void commentsOfAnArticleListedAndPostedWithMinimumLength() {
		// A logged-in user id lets the comment box post.
		POQDConstant.LoginUserID = "1";
		POQDMainActivity home = startApp();
		ListView news = headlines();
		tap(news, rowOf(news, "全市中小学寒假时间公布"));
		Activity article = next(home);
		article.findViewById(R.id.activity_title_layout_comment_imageView).performClick();
		Activity comments = next(article);
		View refresh = comments.findViewById(R.id.activity_live_layout_refresh_list);
		final ListView list = loaded(refresh, 1);
		assertEquals(3, list.getCount());
		assertEquals("希望作业少一点。", text(list.getAdapter().getView(1, null, list), R.id.listview_comment_item_content));
		// 键盘弹出：activityRoot 比根视图矮
		final View root = comments.findViewById(R.id.activityRoot);
		// 200 px less than the root view, the height difference the screen reads as a shown
		// keyboard.
		final int height = root.getRootView().getHeight() - 200;
		root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
		waitFor(() -> root.getHeight() == height);
		EditText edit = (EditText) comments.findViewById(R.id.listview_newcomment_item_EditText);
		View send = comments.findViewById(R.id.listview_newcomment_item_send_button);
		edit.setText("好评好评");
		send.performClick();
		// Four characters are refused; the minimum is five.
		waitForToast("评论文字过少，最少需要5个字");
		edit.setText("寒假去哪里玩呢");
		send.performClick();
		// The box is cleared as soon as send is clicked, before the service replies.
		assertEquals("", edit.getText().toString());
		waitForToast("评论成功啦！");
		pull(refresh, 100);
		// The reload shows header plus 3 comments, the new one first at row 1.
		waitFor(() -> list.getCount() == 4);
		assertEquals("寒假去哪里玩呢", text(list.getAdapter().getView(1, null, list), R.id.listview_comment_item_content));
	}

	@Test
	public void subscriptionPagesListAndOpenTheirRows() {
		POQDSubscribeActivity subscribe = open(userScreen(), R.id.activity_user_layout_subscribe);
		POQDRecommendSubscriptionFragment recommend = null;
		POQDSportsFragment sports = null;
		// Looks up the two pages by type among the attached fragments; if one is not attached, the
		// null reaches loaded below and the test fails there.
		for (Fragment f : subscribe.getSupportFragmentManager().getFragments()) {
			if (f instanceof POQDRecommendSubscriptionFragment) recommend = (POQDRecommendSubscriptionFragment) f;
			if (f instanceof POQDSportsFragment) sports = (POQDSportsFragment) f;
		}
		ListView list = loaded(recommend.fragment_mysubscribe_layout_list, 1);
		// Header plus 7 rows.
		assertEquals(8, list.getCount());
		assertEquals("科技观察", text(list.getAdapter().getView(1, null, list), R.id.listview_subscribe_item_title));
		tap(list, 1);
		// Row 1 is an author row: its urlValue is the author channel list URL plus the author id
		// 9001.
		assertEquals(POQDConstant.POQDAuthorChannelListUrl + "9001",
				started(subscribe, POQDSubscribeWebViewActivity.class).getStringExtra("urlValue"));
		tap(list, 3);
		Intent content = started(subscribe, POQDSubscribeWebViewActivity.class);
		// Row 3 is a content row: details URL plus content id 5002, with contype 1.
		assertEquals(POQDConstant.POQDDetailsUrl + "5002", content.getStringExtra("urlValue"));
		assertEquals("1", content.getStringExtra("contype"));
		ListView sportsList = loaded(sports.mRefreshListView, 1);
		assertEquals(4, sportsList.getCount());
		assertTrue(title(sportsList, 1).endsWith("主队主场逆转取胜"));
		tap(sportsList, 1);
		// A sports row passes its post id, 223, rather than a URL.
		assertEquals("223", started(subscribe, POQDSubscribeWebViewActivity.class).getStringExtra("post_id"));
	}

	@Test
	public void headlineRowsOpenArticleLivePicturesAndTopic() {
		POQDMainActivity home = startApp();
		ListView list = headlines();
		tap(list, rowOf(list, "全市中小学寒假时间公布"));
		Intent article = started(home, POQDSubscribeWebViewActivity.class);
		assertEquals("104", article.getStringExtra("post_id"));
		assertEquals("http://news.example/api/content.aspx?id=104", article.getStringExtra("urlValue"));
		int live = rowOf(list, "直播：市政府新闻发布会");
		// A live row's type label holds two spaces.
		assertEquals("  ", text(list.getAdapter().getView(live, null, list), R.id.listview_local_item_news_type));
		tap(list, live);
		// A live row starts the live detail screen with the post id 113.
		assertEquals("113", started(home, LiveDetail.class).getStringExtra("urlValue"));
		int topic = rowOf(list, "专题：聚焦城市更新");
		// A topic row's type label holds three spaces.
		assertEquals("   ", text(list.getAdapter().getView(topic, null, list), R.id.listview_local_item_news_type));
		tap(list, topic);
		started(home, POQDSpecialTopicsActivity.class);
		// As in the topic list, the topic id is stored in the static field rather than the intent.
		assertEquals("301", POQDConstant.POQDSpecialTopicsID);
		// 三图的图集行
		tap(list, rowOf(list, "图集：初雪中的老城区"));
		Intent pics = started(home, PicDetailActivity.class);
		// A picture-set row passes its set id t1 as urlValue and its title as titleName.
		assertEquals("t1", pics.getStringExtra("urlValue"));
		assertEquals("图集：初雪中的老城区", pics.getStringExtra("titleName"));
	}

	@Test
	public void failedRequestShowsToastAndRetryButtonThatReloads() throws Exception {
		Activity user = userScreen();
		// The service is down before the screen opens, so its first load fails and shows the retry
		// button.
		server.stop();
		Activity kaliu = open(user, R.id.activity_user_layout_kaliu);
		final View button = kaliu.findViewById(R.id.fragment_local_layout_default_Button);
		waitFor(() -> button.getVisibility() == View.VISIBLE);
		assertEquals("网络请求失败，请检查网络是否通畅！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// A new service is started and kept in server before the retry click.
		server = AppStart.startNewsService();
		button.performClick();
		// The click must reload page one: header plus 20 rows.
		ListView list = loaded(kaliu.findViewById(R.id.fragment_local_layout_RefreshListView), 1);
		assertEquals(21, list.getCount());
		assertEquals(View.GONE, button.getVisibility());
	}

	private static Intent started(Activity from, Class<?> cls) {
		// Pops the next started intent and checks its class; if nothing was started the intent is
		// null and getComponent throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** 手指在列表上移动 dy 像素：负数上拉，正数下拉 */
	private static void pull(View view, int dy) {
		// All three events share one down time and are 50 ms apart, so they read as a single
		// gesture.
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			// The y values are 200, 200 + dy/2 and 200 + dy; with dy = -100 that is 200, 150, 100,
			// a finger moving up.
			MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 100, 200 + dy * i / 2, 0);
			// Events go straight to the given view, which receives the gesture without the list
			// scrolling first.
			view.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/** 滑到列表的一端：1 底部，-1 顶部 */
	private static void scroll(final ListView list, final int direction) {
		// waitFor evaluates the lambda again until it returns true, so each check scrolls another
		// 300 px until the list can no longer scroll that way.
		waitFor(() -> {
			list.scrollListBy(direction * 300);
			return !list.canScrollVertically(direction);
		});
	}

	/** Pulls up once with the stand-in down, waits for the network error and starts the stand-in again. */
	private void pullUpWhileServiceIsDown(View refresh) throws IOException {
		// Stopping server makes this pull's request fail with the network error toast.
		server.stop();
		pull(refresh, -100);
		waitForNetworkError();
		restartService();
	}

	private static void waitForNetworkError() {
		// String.valueOf turns a missing toast (null) into the text null, so the check is simply
		// false until a toast appears.
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("网络连接错误"));
	}

	/** 18 more topics (21: 专题 has a second page of one); the newest, 618, holds 11 posts (a second page of one) */
	private static String[] moreTopics() {
		List<String> lines = new ArrayList<String>();
		// 18 topic records with ids 601 to 618, each carrying its id again and the title 专题 plus
		// the id.
		for (int i = 601; i <= 618; i++) {
			lines.add("post|" + i + "|932|2|0|1|0||" + i + "||专题" + i + "|");
		}
		// 11 post records with ids 701 to 711, each with 618 in its third field, the field that
		// holds the topic id 618 on posts 701 to 711.
		for (int i = 1; i <= 11; i++) {
			lines.add("post|" + (700 + i) + "|618|0|0|1|0||||专题618的第" + i + "篇|");
		}
		return lines.toArray(new String[0]);
	}

	private static String title(ListView list, int i) {
		// Builds row i afresh with getView, so it does not depend on which rows are on screen.
		return AppStart.describeRow(list.getAdapter().getView(i, null, list));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static ListAdapter wrapped(ListView list) {
		// The list has a header, so its adapter is a HeaderViewListAdapter; the inner adapter is
		// the one a reload swaps.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}
}
