/*
 * Binds CameraActivity's toolbar field to its view and releases it later, using ButterKnife's
 * Unbinder contract: a constructor looks the view up by id under a root view, and unbind clears
 * the field.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // The target is cleared before the field, so a second unbind call throws here instead of
    // acting on stale state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
  }
}
