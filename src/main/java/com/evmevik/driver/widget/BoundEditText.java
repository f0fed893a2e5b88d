/*
 * A plain EditText subclass that only forwards its two constructors to the framework and adds no
 * behaviour.
 */
package com.evmevik.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 搜索关键字输入框
 */
public class BoundEditText extends EditText {

	public BoundEditText(Context context) {
		super(context);
	}

	public BoundEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
