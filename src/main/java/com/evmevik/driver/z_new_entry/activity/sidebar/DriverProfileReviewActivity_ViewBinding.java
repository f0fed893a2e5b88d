/*
 * Fills the view fields of DriverProfileReviewActivity from its view hierarchy and clears them
 * again on unbind. Binding from an activity looks up views in its window decor view, and each
 * lookup fails if the view is missing or has the wrong type.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class DriverProfileReviewActivity_ViewBinding implements Unbinder {
  private DriverProfileReviewActivity target;

  @UiThread
  public DriverProfileReviewActivity_ViewBinding(DriverProfileReviewActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverProfileReviewActivity_ViewBinding(DriverProfileReviewActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the com.util.lib resource class, while every other id comes from
    // the app's own R class.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    // findRequiredViewAsType throws an IllegalStateException that names the field when the id is
    // not found, and it also throws when the view cannot be cast to the given class.
    target.reviewContent = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.review_content, "field 'reviewContent'", TextView.class);
    target.reviewProgressLl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.review_progress_ll, "field 'reviewProgressLl'", LinearLayout.class);
    target.reviewLine = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.review_line, "field 'reviewLine'", ImageView.class);
    target.reviewAvatarImg = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.review_avatar_img, "field 'reviewAvatarImg'", ImageView.class);
    target.avatarFrameFl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.avatar_frame_fl, "field 'avatarFrameFl'", FrameLayout.class);
    target.cardAvatarImg = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.card_avatar_img, "field 'cardAvatarImg'", ImageView.class);
    target.cardNameTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.card_name_tv, "field 'cardNameTv'", TextView.class);
    target.cardSnTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.card_sn_tv, "field 'cardSnTv'", TextView.class);
    target.cardExperienceTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.card_experience_tv, "field 'cardExperienceTv'", TextView.class);
    target.cardNumberTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.card_number_tv, "field 'cardNumberTv'", TextView.class);
    target.cardQrCodeImg = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.card_qrCode_img, "field 'cardQrCodeImg'", ImageView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    target.baseSol = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.base_sol, "field 'baseSol'", ScrollView.class);
    target.baseLl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.base_ll, "field 'baseLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverProfileReviewActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the references to the views, so the activity no longer holds its
    // layout after unbinding.
    target.tbToolbar = null;
    target.reviewContent = null;
    target.reviewProgressLl = null;
    target.reviewLine = null;
    target.reviewAvatarImg = null;
    target.avatarFrameFl = null;
    target.cardAvatarImg = null;
    target.cardNameTv = null;
    target.cardSnTv = null;
    target.cardExperienceTv = null;
    target.cardNumberTv = null;
    target.cardQrCodeImg = null;
    target.versionTv = null;
    target.baseSol = null;
    target.baseLl = null;
  }
}
