/* Stand-in for the host (an Android device, which is not here): starts the news service stand-in,
 * points the JVM's HTTP proxy at it, launches the app's launcher Activity under Robolectric and
 * prints what the home screen shows. It is not a test; surefire's run does not pick it.
 * Run: mvn -q test-compile exec:exec@start */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.minezo.activity.POQDMainActivity;
import com.minezo.activity.R;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import newsstub.NewsServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Request.method(AppStart.class, "start"));
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Starts the news stand-in on a free local port and routes the app's http:// requests to it. */
	public static NewsServer startNewsService() throws IOException {
		NewsServer server = new NewsServer(Paths.get("stubs/server/news-seed.txt"));
		int port = server.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return server;
	}

	/** Runs the main looper, its clock moving, until the condition holds (10 s at most). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The list inside a pull-to-refresh list view. */
	public static ListView listOf(View refreshListView) {
		return (ListView) refreshListView.findViewById(android.R.id.list);
	}

	/** What a news row shows. */
	public static String describeRow(View row) {
		if (row.findViewById(R.id.listview_viewpager_layout).getVisibility() == View.VISIBLE) {
			return "[大图] " + text(row, R.id.listview_viewpager_include_viewpager_title);
		}
		if (row.findViewById(R.id.listview_local_pic_item_layout).getVisibility() == View.VISIBLE) {
			return "[图集] " + text(row, R.id.listview_threepic_item_pic_item_title);
		}
		String badge = row.findViewById(R.id.listview_local_item_news_type).getVisibility() == View.VISIBLE ? "[标] " : "";
		return badge + text(row, R.id.listview_local_item_title);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void start() throws Exception {
		NewsServer server = startNewsService();
		try {
			POQDMainActivity activity = Robolectric.buildActivity(POQDMainActivity.class).setup().get();
			LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.horizontalScrollView_item_LinearLayout);
			StringBuilder shown = new StringBuilder("频道:");
			for (int i = 0; i < tabs.getChildCount(); i++) {
				shown.append(' ').append(((TextView) tabs.getChildAt(i)).getText());
			}
			System.out.println(shown);
			final ListView list = listOf(POQDConstant.fragments.get(0).getView().findViewById(R.id.fragment_local_layout_RefreshListView));
			waitFor(() -> list.getAdapter() != null && list.getCount() > 1);
			System.out.println(POQDConstant.POQHorizontalScrollViewTitle[0] + ":");
			for (int i = 1; i < list.getCount(); i++) {
				System.out.println("  " + describeRow(list.getAdapter().getView(i, null, list)));
			}
		} finally {
			server.stop();
		}
	}
}
