/*
 * Binds the driver-list screen's toolbar, RecyclerView, SwipeRefreshLayout and empty-state views
 * into the activity's fields, and releases them on unbind. The activity-only constructor searches
 * the window's decor view. unbind is single-use: the held target is the state that shows whether
 * bindings are still live.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public final class UserDriverListActivity_ViewBinding implements Unbinder {
  private UserDriverListActivity target;

  public UserDriverListActivity_ViewBinding(UserDriverListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserDriverListActivity_ViewBinding(UserDriverListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of another class, so the layout must contain all
    // six ids.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    target.rechargeRr = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_Rr, "field 'rechargeRr'", RecyclerView.class);
    target.rechargeSf = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_sf, "field 'rechargeSf'", SwipeRefreshLayout.class);
    target.emptyViewIv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.empty_view_iv, "field 'emptyViewIv'", ImageView.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.empty_view_tv, "field 'emptyViewTv'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserDriverListActivity target = this.target;
    // Once cleared, target is null, so any second unbind call raises IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.rechargeRr = null;
    target.rechargeSf = null;
    target.emptyViewIv = null;
    target.emptyViewTv = null;
    target.emptyView = null;
  }
}
