/*
 * Assigns ApplyCashRecordActivity's toolbar and version text views from the view tree and clears
 * them in unbind(). The activity looks up its list layout itself with findViewById, and a second
 * call to unbind() throws.
 */
package com.evmevik.driver.z_new_entry.activity.apply_cash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class ApplyCashRecordActivity_ViewBinding implements Unbinder {
  private ApplyCashRecordActivity target;

  public ApplyCashRecordActivity_ViewBinding(ApplyCashRecordActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyCashRecordActivity_ViewBinding(ApplyCashRecordActivity target, View source) {
    this.target = target;

    target.tb_toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tb_toolbar'", CommonToolBar.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyCashRecordActivity target = this.target;
    // The target reference doubles as the bound flag, so a repeated unbind() call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_toolbar = null;
    target.versionTv = null;
  }
}
