/*
 * Fills and clears the six view fields of RepairOrderActivity. ButterKnife.bind finds this class
 * by name, and the one-argument constructor searches the window's decor view. Each lookup throws
 * if the view is missing or has the wrong type, and names the field. R here is com.util.lib.R,
 * which supplies tb_toolbar; all other ids use the app's R by full name. unbind clears target
 * first, so a second call throws IllegalStateException.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.widget.ClearEditText;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class RepairOrderActivity_ViewBinding implements Unbinder {
  private RepairOrderActivity target;

  public RepairOrderActivity_ViewBinding(RepairOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairOrderActivity_ViewBinding(RepairOrderActivity target, View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    target.orderSource = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_source, "field 'orderSource'", Spinner.class);
    target.clientPhone = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.client_phone, "field 'clientPhone'", ClearEditText.class);
    target.outTime = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.out_time, "field 'outTime'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    target.createOrder = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.create_order, "field 'createOrder'", Button.class);
  }

  @Override
  public void unbind() {
    RepairOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.orderSource = null;
    target.clientPhone = null;
    target.outTime = null;
    target.versionTv = null;
    target.createOrder = null;
  }
}
