/*
 * Connects the views of AlterDialogActivity's layout to its fields and routes its cancel and
 * confirm buttons to the activity's onViewClicked. The constructor looks up each required view
 * under the given root, or under the decor view, and keeps the two button views so their listeners
 * can be removed later. unbind nulls every field and detaches both listeners, and it throws if
 * called a second time.
 */
package com.evmevik.driver.z_new_entry.activity.charge;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;

public final class AlterDialogActivity_ViewBinding implements Unbinder {
  private AlterDialogActivity target;

  /**
   * Kept only so unbind can clear the listener, since the activity has no field for either button.
   */
  private View btnCancleView;

  private View btnConfirmView;

  public AlterDialogActivity_ViewBinding(AlterDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlterDialogActivity_ViewBinding(final AlterDialogActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.title = Utils.findRequiredViewAsType(source, com.util.lib.R.id.title, "field 'title'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTimeTv'", TextView.class);
    target.waitTimeTv = Utils.findRequiredViewAsType(source, R.id.wait_time, "field 'waitTimeTv'", TextView.class);
    target.kmTv = Utils.findRequiredViewAsType(source, R.id.km, "field 'kmTv'", TextView.class);
    // driverDistanceTv and returnFeeTv are checked as EditText, unlike the other text fields, so a
    // plain TextView at these ids makes this lookup fail.
    target.driverDistanceTv = Utils.findRequiredViewAsType(source, R.id.driver_distance, "field 'driverDistanceTv'", EditText.class);
    target.taxiFeeLableTv = Utils.findRequiredViewAsType(source, R.id.taxi_fee_infor, "field 'taxiFeeLableTv'", TextView.class);
    target.taxiFeeTv = Utils.findRequiredViewAsType(source, R.id.taxi_fee, "field 'taxiFeeTv'", TextView.class);
    target.waitFeeTv = Utils.findRequiredViewAsType(source, R.id.wait_fee, "field 'waitFeeTv'", TextView.class);
    target.allowanceFeeLableTv = Utils.findRequiredViewAsType(source, R.id.allowance_fee_infor, "field 'allowanceFeeLableTv'", TextView.class);
    target.allowanceFeeTv = Utils.findRequiredViewAsType(source, R.id.allowance_fee, "field 'allowanceFeeTv'", TextView.class);
    target.returnFeeTv = Utils.findRequiredViewAsType(source, R.id.return_fee, "field 'returnFeeTv'", EditText.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTimeTv'", TextView.class);
    // The description names the method instead of a field, so a missing button reports which click
    // handler could not be bound.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
    btnCancleView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // processed, so a fast double tap calls onViewClicked once. The clicked view is passed through
    // so one handler can serve both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Confirm shares the same debounced handler, but its id comes from the util library's R class,
    // unlike cancel's.
    view = Utils.findRequiredView(source, com.util.lib.R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AlterDialogActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind fail here,
    // rather than later on the already-cleared button views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.title = null;
    target.startTimeTv = null;
    target.waitTimeTv = null;
    target.kmTv = null;
    target.driverDistanceTv = null;
    target.taxiFeeLableTv = null;
    target.taxiFeeTv = null;
    target.waitFeeTv = null;
    target.allowanceFeeLableTv = null;
    target.allowanceFeeTv = null;
    target.returnFeeTv = null;
    target.endTimeTv = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // button views no longer keep it reachable.
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
