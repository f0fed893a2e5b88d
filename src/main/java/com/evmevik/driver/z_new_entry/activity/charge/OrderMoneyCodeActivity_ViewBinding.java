/*
 * Binds the views of OrderMoneyCodeActivity's layout to that activity's package-visible fields and
 * clears them again. The constructor looks up all eleven fields by id, taking the toolbar id from
 * the library R class and the rest from the app module's R. unbind() nulls the same eleven fields.
 * Every lookup is required, so a missing id or a view of the wrong type fails binding.
 */
package com.evmevik.driver.z_new_entry.activity.charge;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class OrderMoneyCodeActivity_ViewBinding implements Unbinder {
  private OrderMoneyCodeActivity target;

  public OrderMoneyCodeActivity_ViewBinding(OrderMoneyCodeActivity target) {
    // Searching from the decor view covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public OrderMoneyCodeActivity_ViewBinding(OrderMoneyCodeActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view is missing or has the
    // wrong type.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.phone, "field 'phone'", ImageView.class);
    target.promoCode = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.promo_code, "field 'promoCode'", ImageView.class);
    target.promoCode2 = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.promo_code2, "field 'promoCode2'", ImageView.class);
    target.progressMy = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.progress_my, "field 'progressMy'", ProgressBar.class);
    target.promoC = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.promo_c, "field 'promoC'", TextView.class);
    target.promoCodeNumber = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.promo_code_number, "field 'promoCodeNumber'", TextView.class);
    target.bottomImg = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.bottom_img, "field 'bottomImg'", ImageView.class);
    target.ivRefreshCharge = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.iv_refresh_charge, "field 'ivRefreshCharge'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderMoneyCodeActivity target = this.target;
    // The target is cleared before the fields are nulled, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.versionTv = null;
    target.phone = null;
    target.promoCode = null;
    target.promoCode2 = null;
    target.progressMy = null;
    target.promoC = null;
    target.promoCodeNumber = null;
    target.bottomImg = null;
    target.ivRefreshCharge = null;
    target.close = null;
  }
}
