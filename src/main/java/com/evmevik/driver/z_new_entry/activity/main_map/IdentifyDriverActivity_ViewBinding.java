/*
 * Connects IdentifyDriverActivity's annotated view fields to its layout and releases them. The
 * constructor writes each looked-up view into the activity's fields, using a root that defaults to
 * the window's decor view. unbind nulls them and drops the activity reference, and a second unbind
 * throws.
 */
package com.evmevik.driver.z_new_entry.activity.main_map;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class IdentifyDriverActivity_ViewBinding implements Unbinder {
  private IdentifyDriverActivity target;

  public IdentifyDriverActivity_ViewBinding(IdentifyDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentifyDriverActivity_ViewBinding(IdentifyDriverActivity target, View source) {
    this.target = target;

    // The toolbar id resolves through the imported com.util.lib.R and the other ids through the
    // app's R by full name, matching the ids that the activity's annotations use.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    target.reviewAvatarImg = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.review_avatar_img, "field 'reviewAvatarImg'", ImageView.class);
    target.avatarFrameFl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.avatar_frame_fl, "field 'avatarFrameFl'", FrameLayout.class);
    target.takePhotoRl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.take_photo_rl, "field 'takePhotoRl'", RelativeLayout.class);
    target.rechargeSubmit = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_submit, "field 'rechargeSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    IdentifyDriverActivity target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.reviewAvatarImg = null;
    target.avatarFrameFl = null;
    target.takePhotoRl = null;
    target.rechargeSubmit = null;
  }
}
