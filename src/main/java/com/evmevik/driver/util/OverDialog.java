/*
 * A Dialog subclass that passes its constructors straight to Dialog and adds one helper that sets
 * outside-touch cancelling and then fires a click on a given view.
 */
package com.evmevik.driver.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class OverDialog extends Dialog {

	public OverDialog(Context context) {
		super(context);
	}

	public OverDialog(Context context, int theme) {
		super(context, theme);
	}

	public OverDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	/**
	 * 设置点击外部取消与确认按钮动作
	 */
	public void setCanceutsideNew(boolean b, View view) {
		setCanceledOnTouchOutside(b);
		if (view != null) {
			// performClick runs the view's click listener at once, on the calling thread.
			view.performClick();
		}
	}
}
