/*
 * Links the sixteen view fields of OrderManageActivity to its layout and nulls them on unbind,
 * through ButterKnife's Unbinder. Most lookups check the view's class. The bottom indicator views
 * and view1 are taken as plain Views, with no type check. Each lookup is required, so a missing id
 * throws while the binding is built. The class is final, and a second unbind call throws.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public final class OrderManageActivity_ViewBinding implements Unbinder {
  private OrderManageActivity target;

  @UiThread
  public OrderManageActivity_ViewBinding(OrderManageActivity target) {
    // The decor view contains the layout only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManageActivity_ViewBinding(OrderManageActivity target, View source) {
    this.target = target;

    // Only the toolbar id comes from the library's R class; the rest come from the app's R class.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    // findRequiredView returns a plain View, so any widget class at this id binds; the same holds
    // for bottomView2, bottomView3 and view1.
    target.bottomView1 = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.bottom_view1, "field 'bottomView1'");
    target.declarationTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.declaration_tv, "field 'declarationTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    target.declarationTipTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.declaration_tip_tv, "field 'declarationTipTv'", TextView.class);
    target.declarationRl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.declaration_rl, "field 'declarationRl'", RelativeLayout.class);
    target.bottomView2 = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.bottom_view2, "field 'bottomView2'");
    target.orderTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_tv, "field 'orderTv'", TextView.class);
    target.historyOrderRl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.history_order_rl, "field 'historyOrderRl'", RelativeLayout.class);
    target.orderManagerTopLl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_manager_top_ll, "field 'orderManagerTopLl'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.view1, "field 'view1'");
    target.budanBtn = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.budan_btn, "field 'budanBtn'", Button.class);
    // The field name and the id differ, so renaming either one means updating this lookup.
    target.viewPager = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.history_and_declaration_order_viewpager, "field 'viewPager'", ViewPager.class);
    target.bottomView3 = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.bottom_view3, "field 'bottomView3'");
    target.orderUnpaidTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_unpaid_tv, "field 'orderUnpaidTv'", TextView.class);
    target.unpaidOrderRl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.unpaid_order_rl, "field 'unpaidOrderRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes repeated unbind calls fail fast; then every bound field is set
    // to null so the activity releases its views.
    this.target = null;

    target.tbToolbar = null;
    target.bottomView1 = null;
    target.declarationTv = null;
    target.versionTv = null;
    target.declarationTipTv = null;
    target.declarationRl = null;
    target.bottomView2 = null;
    target.orderTv = null;
    target.historyOrderRl = null;
    target.orderManagerTopLl = null;
    target.view1 = null;
    target.budanBtn = null;
    target.viewPager = null;
    target.bottomView3 = null;
    target.orderUnpaidTv = null;
    target.unpaidOrderRl = null;
  }
}
