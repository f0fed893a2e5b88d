/*
 * Wires TransferWalletActivity's view fields to views in its layout and clears them again, in the
 * Butter Knife binding style. The one-argument constructor searches the window's decor view. The
 * other looks up each id under the given root and casts it, failing if a view is missing or of
 * another type. unbind drops the target reference first, so a second call throws instead of
 * clearing the fields twice.
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class TransferWalletActivity_ViewBinding implements Unbinder {
  private TransferWalletActivity target;

  public TransferWalletActivity_ViewBinding(TransferWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferWalletActivity_ViewBinding(TransferWalletActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the library's R class; the other ids come from the driver app's R.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    target.incomeTx = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.income_tx, "field 'incomeTx'", TextView.class);
    target.linearLayout4 = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
    target.withdrawMoney = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.withdraw_money, "field 'withdrawMoney'", EditText.class);
    target.allTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.all_tv, "field 'allTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    target.confirmBt = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.confirm_bt, "field 'confirmBt'", Button.class);
  }

  @Override
  public void unbind() {
    TransferWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.incomeTx = null;
    target.linearLayout4 = null;
    target.withdrawMoney = null;
    target.allTv = null;
    target.versionTv = null;
    target.confirmBt = null;
  }
}
