/*
 * Binds the photo-upload screen's views into fields of the activity and releases them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root, looking each view up by id and required type. The toolbar id comes from
 * com.util.lib.R and the other ids from the app's own R. unbind nulls every bound field and may
 * run only once per binding.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class UploadPhotosActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; setting it to null there marks the bindings as cleared, so a second unbind
   * throws.
   */
  private UploadPhotosActivity target;

  public UploadPhotosActivity_ViewBinding(UploadPhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadPhotosActivity_ViewBinding(UploadPhotosActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the root has no view with this id or it is not of the given
    // class, so a layout missing any of these views fails at construction, not later.
    target.tb_toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tb_toolbar'", CommonToolBar.class);
    target.photosLL = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.photos_LL, "field 'photosLL'", LinearLayout.class);
    target.recheckBtn = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recheck_btn, "field 'recheckBtn'", Button.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    target.carBeforeImg = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.car_before_img, "field 'carBeforeImg'", ImageView.class);
    target.carRightImg = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.car_right_img, "field 'carRightImg'", ImageView.class);
    target.carBackImg = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.car_back_img, "field 'carBackImg'", ImageView.class);
    target.carLeftImg = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.car_left_img, "field 'carLeftImg'", ImageView.class);
    target.beasRl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.beasRl, "field 'beasRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UploadPhotosActivity target = this.target;
    // Copying to a local and then nulling this.target means a repeated unbind fails fast instead
    // of clearing fields of a reused activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_toolbar = null;
    target.photosLL = null;
    target.recheckBtn = null;
    target.versionTv = null;
    target.carBeforeImg = null;
    target.carRightImg = null;
    target.carBackImg = null;
    target.carLeftImg = null;
    target.beasRl = null;
  }
}
