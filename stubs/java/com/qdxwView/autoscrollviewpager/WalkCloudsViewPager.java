/* Stand-in for the auto-scrolling view pager library, which no registry serves: a ViewPager that turns to the next page every 4 s while attached. */
package com.qdxwView.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class WalkCloudsViewPager extends ViewPager {
	private static final long INTERVAL_MS = 4000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable turner = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			int count = adapter == null ? 0 : adapter.getCount();
			if (count > 1) {
				setCurrentItem((getCurrentItem() + 1) % count);
			}
			handler.postDelayed(this, INTERVAL_MS);
		}
	};

	public WalkCloudsViewPager(Context context) {
		super(context);
	}

	public WalkCloudsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		handler.removeCallbacks(turner);
		handler.postDelayed(turner, INTERVAL_MS);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(turner);
		super.onDetachedFromWindow();
	}
}
