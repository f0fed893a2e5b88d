/*
 * Binds PartnerOrderActivity's toolbar, list, refresh layout, root layout and version label from a
 * root view, and clears them on unbind, which may only run once.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class PartnerOrderActivity_ViewBinding implements Unbinder {
  private PartnerOrderActivity target;

  public PartnerOrderActivity_ViewBinding(PartnerOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartnerOrderActivity_ViewBinding(PartnerOrderActivity target, View source) {
    this.target = target;

    // tb_toolbar, recyclerview and swipeRefreshList come from com.util.lib.R, root_view and
    // version_tv from com.evmevik.driver.activity.R; any id missing from the layout makes
    // Butterknife throw IllegalStateException here.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshList = Utils.findRequiredViewAsType(source, R.id.swipeRefreshList, "field 'swipeRefreshList'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.root_view, "field 'rootView'", AutoRelativeLayout.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PartnerOrderActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.recyclerview = null;
    target.swipeRefreshList = null;
    target.rootView = null;
    target.versionTv = null;
  }
}
