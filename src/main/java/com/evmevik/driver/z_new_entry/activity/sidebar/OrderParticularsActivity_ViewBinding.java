/*
 * Looks up each view of OrderParticularsActivity under a root view and assigns it to the matching
 * activity field, then clears those fields again on unbind. The constructor does every lookup at
 * once, so the layout must hold every id it asks for. Unbind may run only once because it drops
 * its reference to the activity first.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class OrderParticularsActivity_ViewBinding implements Unbinder {
  private OrderParticularsActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the lookups can only succeed once
   * the activity's content view has been set.
   */
  public OrderParticularsActivity_ViewBinding(OrderParticularsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butterknife's findRequiredViewAsType throws IllegalStateException, quoting the given field
   * description, when an id is absent under source or the view found is not of the requested
   * class.
   */
  public OrderParticularsActivity_ViewBinding(OrderParticularsActivity target, View source) {
    this.target = target;

    // tb_toolbar is resolved through com.util.lib.R while every other id comes from
    // com.evmevik.driver.activity.R; both have to exist in the inflated layout.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    // Views such as orderpsNumber2, tvEvaluate and llDddd are bound just like the ones the
    // activity fills, so their ids must also be in the inflated layout or binding throws.
    target.orderpsNumber2 = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.orderps_number2, "field 'orderpsNumber2'", TextView.class);
    target.orderpsNumber = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.orderps_number, "field 'orderpsNumber'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.llDddd = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.ll_dddd, "field 'llDddd'", LinearLayout.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.transferTimeTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.transfer_time_tv, "field 'transferTimeTv'", TextView.class);
    target.customerPhoneTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.customer_phone_tv, "field 'customerPhoneTv'", TextView.class);
    target.orderAddressTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_address_tv, "field 'orderAddressTv'", TextView.class);
    target.destinationAddressTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.destination_address_tv, "field 'destinationAddressTv'", TextView.class);
    target.titleBar2 = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.title_bar_2, "field 'titleBar2'", LinearLayout.class);
    target.commentContentTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.comment_content_tv, "field 'commentContentTv'", TextView.class);
    target.startDriver = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.start_driver, "field 'startDriver'", LinearLayout.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderParticularsActivity target = this.target;
    // Clearing target before the fields means a second unbind call finds null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled, so the activity stops holding view references
    // once unbound and any later use of them in the activity meets null.
    target.tbToolbar = null;
    target.orderpsNumber2 = null;
    target.orderpsNumber = null;
    target.tvEvaluate = null;
    target.llDddd = null;
    target.orderTimeTv = null;
    target.transferTimeTv = null;
    target.customerPhoneTv = null;
    target.orderAddressTv = null;
    target.destinationAddressTv = null;
    target.titleBar2 = null;
    target.commentContentTv = null;
    target.startDriver = null;
    target.versionTv = null;
  }
}
