/*
 * A bottom-anchored dialog built in code: a header row with a title TextView and a confirm button,
 * above one WheelView. setPicker wraps a list in a WheelAdapter that shows each item's
 * String.valueOf text. Pressing confirm dismisses the dialog and passes the wheel's current index
 * to the listener. The dialog is created only through Builder, and the wheel stays empty until
 * setPicker supplies items.
 */
package com.evmevik.driver.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmevik.driver.widget.wheel.WheelAdapter;
import com.evmevik.driver.widget.wheel.WheelView;

import java.util.List;

/**
 * 底部弹出的单列选项选择器：标题、确定按钮和一个滚轮，确定后回调所选下标
 */
public class OptionsPickerView<T> extends Dialog {

	public interface OnOptionsSelectListener {
		/**
		 * This dialog fills only the first index; options2 and options3 are always 0.
		 */
		void onOptionsSelect(int options1, int options2, int options3, View v);
	}

	public static class Builder {
		private final Context context;
		private final OnOptionsSelectListener listener;

		public Builder(Context context, OnOptionsSelectListener listener) {
			this.context = context;
			this.listener = listener;
		}

		@SuppressWarnings("rawtypes")
		public OptionsPickerView build() {
			return new OptionsPickerView(context, listener);
		}
	}

	/** 标题 */
	public TextView time_pickeer_head;
	private final WheelView wheelView;

	private OptionsPickerView(Context context, final OnOptionsSelectListener listener) {
		super(context);
		// Must come before setContentView, because window features cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout head = new LinearLayout(context);
		head.setGravity(Gravity.CENTER_VERTICAL);
		time_pickeer_head = new TextView(context);
		time_pickeer_head.setGravity(Gravity.CENTER);
		head.addView(time_pickeer_head, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button sure = new Button(context);
		sure.setText("确定");
		head.addView(sure);
		wheelView = new WheelView(context);
		root.addView(head, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		root.addView(wheelView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(root);
		// Anchors the window to the bottom at full width, with a height that wraps the header and
		// wheel.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The listener runs after dismiss. The index is read from the wheel at click time,
				// so it is the item on the centre row.
				listener.onOptionsSelect(wheelView.getCurrentItem(), 0, 0, v);
			}
		});
	}

	public void setPicker(final List<T> items) {
		wheelView.setAdapter(new WheelAdapter() {
			@Override
			public int getItemsCount() {
				return items.size();
			}

			@Override
			public String getItem(int index) {
				return String.valueOf(items.get(index));
			}

			@Override
			public int getMaximumLength() {
				int max = 0;
				// The longest item text sets the wheel's measured width.
				for (T item : items) max = Math.max(max, String.valueOf(item).length());
				return max;
			}
		});
	}
}
