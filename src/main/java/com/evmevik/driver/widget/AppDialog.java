/*
 * Sizes and places a borderless dialog window near the bottom of the screen. The constructor
 * records the display width as the base width. Both showDialog overloads derive a window width
 * from it and pass position and size to windowDeploy, then show the dialog. setWindowWidth
 * replaces the base width and resizes the window immediately.
 */
package com.evmevik.driver.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.UIHelper;

/**
 * 通用dialog
 */
public class AppDialog extends Dialog {
	/**
	 * Base width in pixels; it starts as the display width and is replaced by setWindowWidth.
	 */
	private int mWindowWidth;
	private Window window = null;

	public AppDialog(Context context) {
		super(context, R.style.dialog);
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		mWindowWidth = display.getWidth();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void setWindowWidth(int width){
		mWindowWidth = width;

		Window window = getWindow();
		WindowManager.LayoutParams m = window.getAttributes();
		m.width = width;
		window.setAttributes(m);
	}

	public void showDialog(int x, int y, int y1) {
		// Leaves a 20dp margin; for example, a 1080px display at density 3 gives 1080 - 60 =
		// 1020px.
		int window_width = mWindowWidth
				- UIHelper.dip2px(getContext(), (float) 20);
		windowDeploy(x, y, window_width, y1);
		setCanceledOnTouchOutside(true);
		show();
	}

	public void showDialog(int x, int y, int x1, int y1) {
		int window_width = x1;
		// Passing WRAP_CONTENT as the width gives the full base width instead of a wrapped width.
		if (x1 == ViewGroup.LayoutParams.WRAP_CONTENT)
			window_width = mWindowWidth;
		windowDeploy(x, y, window_width, y1);
		setCanceledOnTouchOutside(true);
		show();
	}

	// 设置窗口显示
	public void windowDeploy(int x, int y, int width, int y1) {
		window = getWindow(); // 得到对话框
		window.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = x; // 设置左右
		wl.y = y; // 设置上下
		// With bottom gravity, y is measured upward from the bottom edge of the screen.
		wl.gravity = Gravity.BOTTOM; // 设置重力
		wl.width = width;
		wl.height = y1;
		window.setAttributes(wl);
	}

}
