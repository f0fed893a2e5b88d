/*
 * Binds FundPoolActivity's toolbar, amount, region, detail label, version text, header layout,
 * divider views, list and swipe-refresh container into its package-private fields, and sets them
 * to null on unbind. A lookup throws if its view is missing or has the wrong type, so the fund
 * pool layout must contain every id used here.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class FundPoolActivity_ViewBinding implements Unbinder
{
  private FundPoolActivity target;
  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public FundPoolActivity_ViewBinding(FundPoolActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public FundPoolActivity_ViewBinding(FundPoolActivity target, View source)
  {
    this.target = target;
    target.tbToolbar = Utils.findRequiredViewAsType(source,R.id.tb_toolbar,"field 'tbToolbar'",CommonToolBar.class);
    target.moeny = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.moeny,"field 'moeny'",TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source,com.evmevik.driver.activity.R.id.version_tv,"field 'versionTv'" ,TextView.class);

    target.jijinTopLl = Utils.findRequiredViewAsType(source,com.evmevik.driver.activity.R.id.jijin_top_ll,"field 'jijinTopLl'",LinearLayout.class);

    target.city = Utils.findRequiredViewAsType(source,com.evmevik.driver.activity.R.id.city,"field 'city'",TextView.class);
    // view1 and view2 are bound as plain View with no type check, so a view of any class with
    // those ids is accepted.
    target.view1 = Utils.findRequiredView(source,com.evmevik.driver.activity.R.id.view1,"field 'view1'");
    target.mingxi = Utils.findRequiredViewAsType(source,com.evmevik.driver.activity.R.id.mingxi,"field 'mingxi'" ,TextView.class);
    target.view2 = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.view2,"field 'view2'");

    // The list and refresh ids come from the library R class, as the toolbar id does, while the
    // other ids come from the driver R class.
    target.recyclerview = Utils.findRequiredViewAsType(source,R.id.recyclerview,"field 'recyclerview'",RecyclerView.class);
    target.swipeRefreshList = Utils.findRequiredViewAsType(source,R.id.swipe_refresh_list,"field 'swipeRefreshList'",SwipeRefreshLayout.class);

  }

  @Override
  public void unbind()
  {
    FundPoolActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so the binding keeps no
    // reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tbToolbar = null;
    target.moeny = null;

    target.versionTv = null;

    target.jijinTopLl = null;
    target.city = null;
    target.view1 = null;
    target.mingxi = null;
    target.view2 = null;

    target.recyclerview = null;
    target.swipeRefreshList = null;
  }
}
