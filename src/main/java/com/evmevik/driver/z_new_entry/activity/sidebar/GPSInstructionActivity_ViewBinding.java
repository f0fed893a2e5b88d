/*
 * Assigns GPSInstructionActivity's toolbar and three text views from the given root, throwing if
 * an id is missing or has the wrong type, and sets them all to null on unbind.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class GPSInstructionActivity_ViewBinding implements Unbinder
{
  private GPSInstructionActivity target;
  /**
   * Uses the decor view as the root, so the content view must be set before this runs.
   */
  public GPSInstructionActivity_ViewBinding(GPSInstructionActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public GPSInstructionActivity_ViewBinding(GPSInstructionActivity target, View source)
  {
    this.target = target;

    // The toolbar id is from the library R class, while the text view ids are from the driver R
    // class.
    target.tbToolbar = Utils.findRequiredViewAsType(source,R.id.tb_toolbar ,"field 'tbToolbar'",CommonToolBar.class);

    target.luse = Utils.findRequiredViewAsType(source,com.evmevik.driver.activity.R.id.luse,"field 'luse'",TextView.class);
    target.hongse = Utils.findRequiredViewAsType(source,com.evmevik.driver.activity.R.id.hongse,"field 'hongse'",TextView.class);

    target.versionTv = Utils.findRequiredViewAsType(source,com.evmevik.driver.activity.R.id.version_tv ,"field 'versionTv'" ,TextView.class);
  }

  @Override
  public void unbind()
  {
    GPSInstructionActivity target = this.target;
    // Throws on a second unbind because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;

    target.luse = null;
    target.hongse = null;

    target.versionTv = null;
  }
}
