/*
 * Binds the work-card activity's toolbar, its avatar and QR images, and its name, serial,
 * experience, number and version text views from a root view into the activity's fields, then
 * clears them on unbind. A lookup throws an exception naming the field if its view is missing or
 * has the wrong type, so the layout must contain every id listed here.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class ElectronicWorkCardActivity_ViewBinding implements Unbinder
{
  private ElectronicWorkCardActivity target;
  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public ElectronicWorkCardActivity_ViewBinding(ElectronicWorkCardActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicWorkCardActivity_ViewBinding(ElectronicWorkCardActivity target,
      View source)
  {
    this.target = target;
    // The toolbar id comes from the library's R class and the card views use the driver R class;
    // both ids must resolve in the same inflated hierarchy.
    target.tbToolbar = Utils.findRequiredViewAsType(source,R.id.tb_toolbar, "field 'tbToolbar'" ,CommonToolBar.class);
    target.cardAvatarImg =  Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.card_avatar_img,"field 'cardAvatarImg'",ImageView.class);
    target.cardNameTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.card_name_tv,"field 'cardNameTv'",TextView.class);
    target.cardSnTv = Utils.findRequiredViewAsType(source,com.evmevik.driver.activity.R.id.card_sn_tv,"field 'cardSnTv'",TextView.class);
    target.cardExperienceTv = Utils.findRequiredViewAsType(source,com.evmevik.driver.activity.R.id.card_experience_tv,"field 'cardExperienceTv'",TextView.class);
    target.cardNumberTv = Utils.findRequiredViewAsType(source,com.evmevik.driver.activity.R.id.card_number_tv,"field 'cardNumberTv'",TextView.class);
    target.cardQrCodeImg = Utils.findRequiredViewAsType(source,com.evmevik.driver.activity.R.id.card_qrCode_img,"field 'cardQrCodeImg'",ImageView.class);

    target.versionTv = Utils.findRequiredViewAsType(source,com.evmevik.driver.activity.R.id.version_tv,"field 'versionTv'",TextView.class);
  }

  @Override
  public void unbind()
  {
    ElectronicWorkCardActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tbToolbar = null;
    target.cardAvatarImg = null;
    target.cardNameTv = null;
    target.cardSnTv = null;
    target.cardExperienceTv = null;
    target.cardNumberTv = null;
    target.cardQrCodeImg = null;

    target.versionTv = null;
  }
}
