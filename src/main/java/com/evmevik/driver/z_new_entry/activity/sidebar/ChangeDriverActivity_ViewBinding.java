/*
 * Binds ChangeDriverActivity's toolbar, list, refresh layout, empty-state views and version label
 * to views found by id, and releases them in unbind. The one-argument constructor uses the
 * window's decor view as the root, so it must run after the activity's layout has been set. Each
 * lookup goes through ButterKnife's findRequiredViewAsType, which fails if the id is missing or
 * the view has another type. The field names passed in are used only for that failure message.
 * unbind clears the target first and then sets every bound field to null.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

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

public class ChangeDriverActivity_ViewBinding implements Unbinder {
  private ChangeDriverActivity target;

  public ChangeDriverActivity_ViewBinding(ChangeDriverActivity target) {
    // getWindow().getDecorView() holds the whole content hierarchy, so every id below is searched
    // there.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeDriverActivity_ViewBinding(ChangeDriverActivity target, View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    // The ids for the list and the empty views come from com.evmevik.driver.activity.R, while the
    // toolbar id comes from com.util.lib.R. Both R classes have to contain the matching ids.
    target.rechargeRr = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_Rr, "field 'rechargeRr'", RecyclerView.class);
    target.rechargeSf = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_sf, "field 'rechargeSf'", SwipeRefreshLayout.class);
    target.emptyViewIv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.empty_view_iv, "field 'emptyViewIv'", ImageView.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.empty_view_tv, "field 'emptyViewTv'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeDriverActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. After this, the activity
    // must not use them.
    target.tbToolbar = null;
    target.rechargeRr = null;
    target.rechargeSf = null;
    target.emptyViewIv = null;
    target.emptyViewTv = null;
    target.emptyView = null;
    target.versionTv = null;
  }
}
