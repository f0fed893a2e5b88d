/*
 * Links MyEarningActivity's view fields to views in its layout and clears them again, through
 * ButterKnife's Unbinder. One constructor searches the window's decor view and the other searches
 * any root it is given. Each lookup is required, so a missing id or a wrong view class throws
 * while the binding is built.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class MyEarningActivity_ViewBinding implements Unbinder {
  private MyEarningActivity target;

  @UiThread
  public MyEarningActivity_ViewBinding(MyEarningActivity target) {
    // The decor view holds the views only after the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEarningActivity_ViewBinding(MyEarningActivity target, View source) {
    this.target = target;

    // tb_toolbar, recyclerview and swipe_refresh_list come from the library's R class and the
    // other ids from the app's R class; each must exist in the inflated layout.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    target.myEarningMoneyTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.my_earning_money_tv, "field 'myEarningMoneyTv'", TextView.class);
    target.number_tv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.number_tv, "field 'number_tv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_list, "field 'swipeRefreshList'", SwipeRefreshLayout.class);
    target.newUserRegisterPeopleTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.new_user_register_people_tv, "field 'newUserRegisterPeopleTv'", TextView.class);
    target.newUserRegisterRl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.new_user_register_rl, "field 'newUserRegisterRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEarningActivity target = this.target;
    // Clearing target first makes a second unbind call throw; every bound field is then nulled so
    // the activity stops referencing its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.myEarningMoneyTv = null;
    target.number_tv = null;
    target.recyclerview = null;
    target.swipeRefreshList = null;
    target.newUserRegisterPeopleTv = null;
    target.newUserRegisterRl = null;
  }
}
