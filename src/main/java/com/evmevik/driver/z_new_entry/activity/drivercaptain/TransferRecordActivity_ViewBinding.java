/*
 * Binds the transfer-record screen's views: each view is found by id under a root view and stored
 * in the activity's package-private field; unbind clears them once.
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class TransferRecordActivity_ViewBinding implements Unbinder {
  private TransferRecordActivity target;

  public TransferRecordActivity_ViewBinding(TransferRecordActivity target) {
    // With no root given, the window's decor view is searched, so the content view has to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public TransferRecordActivity_ViewBinding(TransferRecordActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type raises an exception naming the field, so every id
    // here must exist in the layout.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_list, "field 'swipeRefreshList'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.root_view, "field 'rootView'", AutoRelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferRecordActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields, so any later unbind fails at the check above.
    this.target = null;

    target.tbToolbar = null;
    target.recyclerview = null;
    target.swipeRefreshList = null;
    target.rootView = null;
    target.emptyView = null;
    target.versionTv = null;
  }
}
