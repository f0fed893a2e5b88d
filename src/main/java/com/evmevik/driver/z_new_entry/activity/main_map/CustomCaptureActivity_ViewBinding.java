/*
 * Connects CustomCaptureActivity's annotated view fields to the views of its layout and releases
 * them again. The constructor looks up each id under a root view and writes the result straight
 * into the activity's package-visible fields. unbind nulls those fields and drops the activity
 * reference, and a second unbind throws.
 */
package com.evmevik.driver.z_new_entry.activity.main_map;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;
import com.king.zxing.ViewfinderView;

public class CustomCaptureActivity_ViewBinding implements Unbinder {
  private CustomCaptureActivity target;

  public CustomCaptureActivity_ViewBinding(CustomCaptureActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomCaptureActivity_ViewBinding(CustomCaptureActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // field name goes into that error message.
    target.titleview = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleview'", RelativeLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btnRecord'", Button.class);
    target.inputSnRl = Utils.findRequiredViewAsType(source, R.id.input_sn_rl, "field 'inputSnRl'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", RelativeLayout.class);
    target.offlineWarnTv = Utils.findRequiredViewAsType(source, R.id.offline_warn_tv, "field 'offlineWarnTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomCaptureActivity target = this.target;
    // The target is cleared before the fields, so a repeated call fails here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleview = null;
    target.surfaceView = null;
    target.viewfinderView = null;
    target.distanceTv = null;
    target.btnRecord = null;
    target.inputSnRl = null;
    target.backBtn = null;
    target.offlineWarnTv = null;
  }
}
