package com.minezo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;

import host.AppStart;
import newsstub.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Each test starts the news stand-in and the app from its launcher, the way AppStart does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected NewsServer server;

	@Before
	public void startService() throws Exception {
		server = AppStart.startNewsService();
		// state the app keeps in statics survives from one test to the next in the same sandbox
		POQDConstant.LoginUserID = "";
		POQDConstant.POQHorizontalScrollViewTitle = new String[] { "头条", "本地", "体育", "互动" };
		POQDConstant.POQDSpecialTopicsAdapter = null;
		POQDConstant.TitleMessageHashMap = null;
	}

	@After
	public void stopService() {
		server.stop();
	}

	/** Serves the seed with these lines added in place of the plain seed. */
	protected void serve(String... lines) throws IOException {
		server.stop();
		List<String> seed = new ArrayList<String>(Files.readAllLines(Paths.get("stubs/server/news-seed.txt"), StandardCharsets.UTF_8));
		seed.addAll(Arrays.asList(lines));
		Path file = Files.createTempFile("news-seed", ".txt");
		file.toFile().deleteOnExit();
		Files.write(file, seed, StandardCharsets.UTF_8);
		server = new NewsServer(file);
		restartService();
	}

	/** Starts the stopped stand-in again, keeping what it holds, on a new port. */
	protected void restartService() throws IOException {
		System.setProperty("http.proxyPort", String.valueOf(server.start(0)));
	}

	protected static POQDMainActivity startApp() {
		return Robolectric.buildActivity(POQDMainActivity.class).setup().get();
	}

	/** home -> user image -> the user screen */
	protected static POQDUserActivity userScreen() {
		return open(startApp(), R.id.activity_main_layout_user_image);
	}

	/** Clicks a view and opens the screen it starts. */
	protected static <T extends Activity> T open(Activity from, int id) {
		from.findViewById(id).performClick();
		return next(from);
	}

	/** Opens the screen that the given one started last. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static void waitFor(BooleanSupplier condition) {
		AppStart.waitFor(condition);
	}

	/** Waits until a pull-to-refresh list shows more than its header, and returns its list. */
	protected static ListView loaded(View refreshListView, final int rows) {
		final ListView list = AppStart.listOf(refreshListView);
		waitFor(() -> list.getAdapter() != null && list.getCount() > rows);
		return list;
	}

	/** The first channel's news list on the home screen, once loaded. */
	protected static ListView headlines() {
		return loaded(POQDConstant.fragments.get(0).getView().findViewById(R.id.fragment_local_layout_RefreshListView), 1);
	}

	/** The news row whose shown text ends with the given one. */
	protected static int rowOf(ListView list, String shown) {
		for (int i = 1; i < list.getCount(); i++) {
			if (AppStart.describeRow(list.getAdapter().getView(i, null, list)).endsWith(shown)) {
				return i;
			}
		}
		throw new AssertionError("no row " + shown);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps row i of a list (header included), building the row first. */
	protected static void tap(ListView list, int i) {
		View row = list.getAdapter().getView(i, null, list);
		list.performItemClick(row, i, list.getAdapter().getItemId(i));
	}

	protected static void waitForToast(final String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}
}
