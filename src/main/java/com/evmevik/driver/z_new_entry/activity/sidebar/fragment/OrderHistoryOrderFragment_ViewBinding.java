/*
 * Binds OrderHistoryOrderFragment's recycler view and swipe-refresh layout to views found by id in
 * the fragment's root view, and unbind clears them again. The constructor fails when either view
 * is missing or has the wrong type. Calling unbind a second time throws IllegalStateException
 * because the target reference has already been cleared.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmevik.driver.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderHistoryOrderFragment_ViewBinding implements Unbinder {
  private OrderHistoryOrderFragment target;

  @UiThread
  public OrderHistoryOrderFragment_ViewBinding(OrderHistoryOrderFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshList = Utils.findRequiredViewAsType(source, R.id.swipe_refreshList, "field 'swipeRefreshList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeRefreshList = null;
  }
}
