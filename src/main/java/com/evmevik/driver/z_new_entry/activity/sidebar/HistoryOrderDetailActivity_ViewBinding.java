/*
 * Wires the history order detail screen's views into fields of HistoryOrderDetailActivity and
 * clears them again. The one-argument constructor searches the activity window's decor view, and
 * the two-argument constructor takes any root view. Each field is assigned by id, and a view that
 * is absent or of another type fails with an exception naming the field. unbind drops the activity
 * reference first and then nulls every field, so a second call is rejected.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class HistoryOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private HistoryOrderDetailActivity target;

  public HistoryOrderDetailActivity_ViewBinding(HistoryOrderDetailActivity target) {
    // Uses the whole window as the search root, so any view in the activity's content can be
    // found. The window must already exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryOrderDetailActivity_ViewBinding(HistoryOrderDetailActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the library's R class, while every other id below comes from the
    // app's own R class. Swapping them gives an id that is not in this layout.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_number, "field 'orderNumber'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    target.orderPhone = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_phone, "field 'orderPhone'", TextView.class);
    target.orderSource = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_source, "field 'orderSource'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.start_address, "field 'startAddress'", TextView.class);
    target.orderStartTime = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_start_time, "field 'orderStartTime'", TextView.class);
    target.mileage = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.mileage, "field 'mileage'", TextView.class);
    target.waitTime = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.wait_time, "field 'waitTime'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.total_money, "field 'totalMoney'", TextView.class);
    target.orderEndTime = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_end_time, "field 'orderEndTime'", TextView.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.payment_method_tv, "field 'paymentMethod'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.end_address, "field 'endAddress'", TextView.class);
    target.historyOrderDetailUpRl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.history_order_detail_up_rl, "field 'historyOrderDetailUpRl'", RelativeLayout.class);
    // Bound as a plain View with no type check, because only the base type is asked for.
    target.vvvView = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.vvvView, "field 'vvvView'");
  }

  @Override
  public void unbind() {
    HistoryOrderDetailActivity target = this.target;
    // A second unbind reaches this point with a null target and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.orderNumber = null;
    target.versionTv = null;
    target.orderPhone = null;
    target.orderSource = null;
    target.startAddress = null;
    target.orderStartTime = null;
    target.mileage = null;
    target.waitTime = null;
    target.totalMoney = null;
    target.orderEndTime = null;
    target.paymentMethod = null;
    target.endAddress = null;
    target.historyOrderDetailUpRl = null;
    target.vvvView = null;
  }
}
