/*
 * Links the eighteen view fields of NewRechargeActivity to its layout and nulls them on unbind,
 * through ButterKnife's Unbinder. The fields cover the toolbar, the driver's photo and number, the
 * version and balance texts, the amount input and preset amount buttons, the payment buttons with
 * their layouts, a hint text and the submit button. Each lookup is required, so a missing id or a
 * view of another class throws while the binding is built. The layout, the field types and this
 * class therefore have to change together. The class is final, and unbind may run only once.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.widget.CircleImageView;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public final class NewRechargeActivity_ViewBinding implements Unbinder {
  private NewRechargeActivity target;

  @UiThread
  public NewRechargeActivity_ViewBinding(NewRechargeActivity target) {
    // Searching the decor view works only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRechargeActivity_ViewBinding(NewRechargeActivity target, View source) {
    this.target = target;

    // Only the toolbar id comes from the library's R class; every other id comes from the app's R
    // class, so each id must exist in the app layout the activity inflates.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    // The logo must be the app's CircleImageView; an ordinary ImageView at this id fails the type
    // check.
    target.driverLogoIv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.driver_logo_iv, "field 'driverLogoIv'", CircleImageView.class);
    target.driverNumber = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.driver_number, "field 'driverNumber'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.balance, "field 'balance'", TextView.class);
    // The recharge buttons are typed as Button, so replacing one in the layout with another widget
    // breaks binding.
    target.rechargeCard = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.rechargeCard, "field 'rechargeCard'", Button.class);
    // The amount field is bound as an EditText, which matches a view the user can type into.
    target.etRecharge = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.et_recharge, "field 'etRecharge'", EditText.class);
    target.rechargeOne = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_one, "field 'rechargeOne'", Button.class);
    target.rechargeThree = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_three, "field 'rechargeThree'", Button.class);
    target.rechargeFive = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_five, "field 'rechargeFive'", Button.class);
    target.rechargeQuickpay = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_quickpay, "field 'rechargeQuickpay'", Button.class);
    target.rechargeWxpay = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_wxpay, "field 'rechargeWxpay'", Button.class);
    target.s = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.s, "field 's'", TextView.class);
    target.leastMoneyTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.least_money_tv, "field 'leastMoneyTv'", TextView.class);
    // The payment rows are RelativeLayouts bound separately from their buttons, so the activity
    // can reach the row and the button on their own.
    target.layoutQuickpay = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.layout_quickpay, "field 'layoutQuickpay'", RelativeLayout.class);
    target.rechargeAlipay = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_alipay, "field 'rechargeAlipay'", Button.class);
    target.layoutAlipay = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.layout_alipay, "field 'layoutAlipay'", RelativeLayout.class);
    target.rechargeSubmit = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_submit, "field 'rechargeSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRechargeActivity target = this.target;
    // Nulling target first makes a second unbind call throw instead of clearing twice; after that,
    // all eighteen fields are released so the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.driverLogoIv = null;
    target.driverNumber = null;
    target.versionTv = null;
    target.balance = null;
    target.rechargeCard = null;
    target.etRecharge = null;
    target.rechargeOne = null;
    target.rechargeThree = null;
    target.rechargeFive = null;
    target.rechargeQuickpay = null;
    target.rechargeWxpay = null;
    target.s = null;
    target.leastMoneyTv = null;
    target.layoutQuickpay = null;
    target.rechargeAlipay = null;
    target.layoutAlipay = null;
    target.rechargeSubmit = null;
  }
}
