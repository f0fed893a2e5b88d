/*
 * Assigns nine views of PromoCodeActivity, found by id under a root view, into its fields and
 * nulls those same fields on unbind. The class is final and holds the activity only until unbind,
 * which may be called once.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public final class PromoCodeActivity_ViewBinding implements Unbinder {
  private PromoCodeActivity target;

  public PromoCodeActivity_ViewBinding(PromoCodeActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PromoCodeActivity_ViewBinding(PromoCodeActivity target, View source) {
    this.target = target;

    // Only tb_toolbar comes from com.util.lib.R; the other eight ids are from
    // com.evmevik.driver.activity.R, and a missing id or a view of the wrong class makes the
    // lookup throw IllegalStateException naming the quoted field.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    target.phone = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.phone, "field 'phone'", ImageView.class);
    target.promoCode = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.promo_code, "field 'promoCode'", ImageView.class);
    target.promoCode2 = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.promo_code2, "field 'promoCode2'", ImageView.class);
    target.progressMy = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.progress_my, "field 'progressMy'", ProgressBar.class);
    target.promoC = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.promo_c, "field 'promoC'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    target.promoCodeNumber = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.promo_code_number, "field 'promoCodeNumber'", TextView.class);
    target.bottomImg = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.bottom_img, "field 'bottomImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PromoCodeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.phone = null;
    target.promoCode = null;
    target.promoCode2 = null;
    target.progressMy = null;
    target.promoC = null;
    target.versionTv = null;
    target.promoCodeNumber = null;
    target.bottomImg = null;
  }
}
