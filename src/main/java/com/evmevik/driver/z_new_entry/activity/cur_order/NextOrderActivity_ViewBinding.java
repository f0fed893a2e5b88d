/*
 * Binds views from a NextOrderActivity layout into that activity's fields, and connects three
 * clickable views to its onViewClicked handler. Construction does all the lookups in order.
 * Butterknife's Utils throws if a required id is missing or the view has the wrong type. The three
 * clickable views are also kept in their own fields, because unbind nulls the activity's fields
 * first and still needs to detach those listeners. unbind is meant to run once, and a second call
 * throws.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmevik.driver.widget.ClearEditText;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public final class NextOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already cleared.
   */
  private NextOrderActivity target;

  /**
   * Holds the refresh view only so unbind can remove its click listener after the activity's
   * refreshTv field is nulled.
   */
  private View view2131299393;

  private View view2131299348;

  private View view2131297414;

  public NextOrderActivity_ViewBinding(NextOrderActivity target) {
    // Searches from the window's decor view so that any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public NextOrderActivity_ViewBinding(final NextOrderActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id is taken from com.util.lib.R, while every other id here comes from the
    // activity module's R class.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    target.view4 = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.view4, "field 'view4'");
    target.textView7 = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.textView7, "field 'textView7'", TextView.class);
    // The view is fetched once and then cast, so the field and the listener share one instance.
    // The description string names both the field and the method for the error message.
    view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.refresh_tv, "field 'refreshTv' and method 'onViewClicked'");
    target.refreshTv = Utils.castView(view, com.evmevik.driver.activity.R.id.refresh_tv, "field 'refreshTv'", TextView.class);
    view2131299393 = view;
    // Butterknife's debouncing listener stops rapid repeated taps from each reaching the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same onViewClicked, which has to tell them apart by
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.textView8 = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.textView8, "field 'textView8'", TextView.class);
    view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.qr_code_tv, "field 'qrCodeTv' and method 'onViewClicked'");
    target.qrCodeTv = Utils.castView(view, com.evmevik.driver.activity.R.id.qr_code_tv, "field 'qrCodeTv'", TextView.class);
    view2131299348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView10 = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.textView10, "field 'textView10'", TextView.class);
    target.newOrderDialogNumberEt = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.new_order_dialog_number_et, "field 'newOrderDialogNumberEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.btn_order_next, "field 'btnOrderNext' and method 'onViewClicked'");
    target.btnOrderNext = Utils.castView(view, com.evmevik.driver.activity.R.id.btn_order_next, "field 'btnOrderNext'", Button.class);
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qrCodeIv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
    target.validityPeriodTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.validity_period_tv, "field 'validityPeriodTv'", TextView.class);
    // phoneTv is bound to the textView9 id, not to an id that matches its name.
    target.phoneTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.textView9, "field 'phoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NextOrderActivity target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared fields and call
    // through null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.versionTv = null;
    target.view4 = null;
    target.textView7 = null;
    target.refreshTv = null;
    target.textView8 = null;
    target.qrCodeTv = null;
    target.textView10 = null;
    target.newOrderDialogNumberEt = null;
    target.btnOrderNext = null;
    target.qrCodeIv = null;
    target.validityPeriodTv = null;
    target.phoneTv = null;

    // Listeners are removed through the saved references, since the activity's own fields were
    // nulled above.
    view2131299393.setOnClickListener(null);
    view2131299393 = null;
    view2131299348.setOnClickListener(null);
    view2131299348 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
  }
}
