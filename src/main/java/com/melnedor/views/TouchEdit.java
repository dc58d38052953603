package com.melnedor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框
 */
public class TouchEdit extends EditText {

	public TouchEdit(Context context) {
		super(context);
	}

	public TouchEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
