/*
 * A ListView that adds a fixed, non-selectable hint row as header and as footer in its
 * constructor. The two setters toggle them by removing the same views and optionally re-adding
 * them.
 */
package com.evmevik.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带下拉刷新头部与加载更多底部的列表，可分别关闭
 */
public class XListView extends ListView {
	private TextView headerView;
	private TextView footerView;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = createHint(context, "下拉刷新");
		footerView = createHint(context, "加载更多");
		addHeaderView(headerView, null, false);
		addFooterView(footerView, null, false);
	}

	private TextView createHint(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		// Padding is in raw pixels, 20 above and 20 below.
		view.setPadding(0, 20, 0, 20);
		return view;
	}

	public void setPullRefreshEnable(boolean enable) {
		// Removing first keeps repeated enable calls from adding the view twice.
		removeHeaderView(headerView);
		if (enable) addHeaderView(headerView, null, false);
	}

	public void setPullLoadEnable(boolean enable) {
		removeFooterView(footerView);
		if (enable) addFooterView(footerView, null, false);
	}
}
