/* Stand-in for the pull-to-refresh library, which no registry serves: a vertical layout around a refreshable view that reports pull-down / pull-up gestures. */
package com.qdxwView.pulltorefresh.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	private static final int PULL_DISTANCE_PX = 60;
	private static final String LABEL_IDLE = "下拉刷新";
	private static final String LABEL_REFRESHING = "正在刷新...";

	public static interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Sets the texts of the pull header. */
	public class LoadingLayoutProxy {
		public void setLastUpdatedLabel(CharSequence label) {
			lastUpdatedLabel = label;
			updateHeader();
		}
	}

	/** Header showing the refresh state; subclasses place it in createRefreshableView. */
	protected final TextView mHeaderView;
	private final T mRefreshableView;
	private final LoadingLayoutProxy mProxy = new LoadingLayoutProxy();
	private OnRefreshListener2<T> mListener;
	private CharSequence lastUpdatedLabel;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mHeaderView = new TextView(context);
		mHeaderView.setGravity(Gravity.CENTER);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		mHeaderView.setPadding(pad, pad, pad, pad);
		updateHeader();
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f));
	}

	/** Creates the view to wrap; called from the constructor. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mListener = listener;
	}

	public LoadingLayoutProxy getLoadingLayoutProxy() {
		return mProxy;
	}

	/** Puts the header back to its idle state. */
	public void onRefreshComplete() {
		refreshing = false;
		updateHeader();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - downY;
			if (mListener != null) {
				boolean down = dy > PULL_DISTANCE_PX && !mRefreshableView.canScrollVertically(-1);
				boolean up = dy < -PULL_DISTANCE_PX && !mRefreshableView.canScrollVertically(1);
				if (down || up) {
					// both ends show the refreshing state until onRefreshComplete
					refreshing = true;
					updateHeader();
					if (down) {
						mListener.onPullDownToRefresh(this);
					} else {
						mListener.onPullUpToRefresh(this);
					}
				}
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void updateHeader() {
		String state = refreshing ? LABEL_REFRESHING : LABEL_IDLE;
		mHeaderView.setText(lastUpdatedLabel == null || lastUpdatedLabel.length() == 0
				? state : state + "\n" + lastUpdatedLabel);
	}
}
