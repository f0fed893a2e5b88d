/*
 * Connects MyCaptainFragment's @BindView fields to the views of an inflated layout and releases
 * them again, following ButterKnife's Unbinder contract. The constructor fills every field from
 * the given source view. unbind sets them all back to null and may run only once per binding.
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyCaptainFragment_ViewBinding implements Unbinder {
  private MyCaptainFragment target;

  @UiThread
  public MyCaptainFragment_ViewBinding(MyCaptainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is of another type. A layout change therefore fails here at bind time rather than later as a
    // null.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_list, "field 'swipeRefreshList'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoRelativeLayout.class);
    target.dvPhoto = Utils.findRequiredViewAsType(source, R.id.dv_photo, "field 'dvPhoto'", CircleImageView.class);
    target.drivenameTv = Utils.findRequiredViewAsType(source, R.id.drivename_tv, "field 'drivenameTv'", TextView.class);
    target.numberingTv = Utils.findRequiredViewAsType(source, R.id.numbering_tv, "field 'numberingTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.editSubmit = Utils.findRequiredViewAsType(source, R.id.edit_submit, "field 'editSubmit'", EditText.class);
    target.singleSubmit = Utils.findRequiredViewAsType(source, R.id.single_submit, "field 'singleSubmit'", Button.class);
    target.disableRl = Utils.findRequiredViewAsType(source, R.id.disable_rl, "field 'disableRl'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCaptainFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected once the fragment's view is gone,
    // even if the fragment object itself lives on.
    target.recyclerview = null;
    target.swipeRefreshList = null;
    target.rootView = null;
    target.dvPhoto = null;
    target.drivenameTv = null;
    target.numberingTv = null;
    target.versionTv = null;
    target.linearLayout2 = null;
    target.editSubmit = null;
    target.singleSubmit = null;
    target.disableRl = null;
    target.emptyView = null;
  }
}
