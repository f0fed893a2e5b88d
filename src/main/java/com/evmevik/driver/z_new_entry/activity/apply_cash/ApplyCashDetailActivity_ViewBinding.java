/*
 * Finds each view that ApplyCashDetailActivity displays into, assigns it to the matching field,
 * and clears the fields again in unbind(). All lookups happen in the constructor, so the fields
 * are valid from construction until unbind(). The target reference doubles as the bound flag,
 * which is why a second unbind() throws. The toolbar id comes from com.util.lib.R and the other
 * ids come from com.evmevik.driver.activity.R.
 */
package com.evmevik.driver.z_new_entry.activity.apply_cash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class ApplyCashDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind().
   */
  private ApplyCashDetailActivity target;

  public ApplyCashDetailActivity_ViewBinding(ApplyCashDetailActivity target) {
    // Searches the window's decor view, which contains these views only once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyCashDetailActivity_ViewBinding(ApplyCashDetailActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, throws IllegalStateException with the quoted
    // field description, so the layout and these fields must change together.
    target.tb_toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tb_toolbar'", CommonToolBar.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_status, "field 'orderStatus'", ImageView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_title, "field 'orderTitle'", TextView.class);
    // The five extraText fields are bound to the ids a to e, and failure messages describe them by
    // those short names, not by the field names.
    target.extraTextA = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.a, "field 'a'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_money, "field 'orderMoney'", TextView.class);
    target.extraTextB = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.b, "field 'b'", TextView.class);
    target.orderBark = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_bark, "field 'orderBark'", TextView.class);
    target.extraTextC = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.c, "field 'c'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_time, "field 'orderTime'", TextView.class);
    target.extraTextD = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.d, "field 'd'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_number, "field 'orderNumber'", TextView.class);
    target.extraTextE = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.e, "field 'e'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    target.orderBeizhu = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_beizhu, "field 'orderBeizhu'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.account, "field 'account'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking the target into a local and clearing the member first lets the null check reject
    // repeated calls.
    ApplyCashDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the views be collected; any field access after this returns
    // null.
    target.tb_toolbar = null;
    target.orderStatus = null;
    target.orderTitle = null;
    target.extraTextA = null;
    target.orderMoney = null;
    target.extraTextB = null;
    target.orderBark = null;
    target.extraTextC = null;
    target.orderTime = null;
    target.extraTextD = null;
    target.orderNumber = null;
    target.extraTextE = null;
    target.versionTv = null;
    target.orderBeizhu = null;
    target.account = null;
  }
}
