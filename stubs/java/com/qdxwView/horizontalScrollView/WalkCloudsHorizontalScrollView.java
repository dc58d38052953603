/* Stand-in for the app maker's custom scroll view library, which no registry serves: a plain HorizontalScrollView. */
package com.qdxwView.horizontalScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class WalkCloudsHorizontalScrollView extends HorizontalScrollView {

	public WalkCloudsHorizontalScrollView(Context context) {
		super(context);
	}

	public WalkCloudsHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
