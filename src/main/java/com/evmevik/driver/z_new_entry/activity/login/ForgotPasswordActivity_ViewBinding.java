/*
 * Binds ForgotPasswordActivity's input, button, toolbar and version fields to its layout and
 * routes two button clicks to the activity's handler methods. The one-argument constructor uses
 * the window's decor view as the root. Each button gets a DebouncingOnClickListener, and its view
 * is kept so unbind can detach that listener after nulling the activity's fields.
 */
package com.evmevik.driver.z_new_entry.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;
import com.callerex.oklib.view.CommonToolBar;

public final class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own btnSendCode field is
   * nulled separately.
   */
  private View btnSendCodeView;

  private View btnConfirmView;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.driverSnEt = Utils.findRequiredViewAsType(source, R.id.driver_sn_et, "field 'driverSnEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.passwordAgainEt = Utils.findRequiredViewAsType(source, R.id.password_again_et, "field 'passwordAgainEt'", EditText.class);
    // One lookup serves both the field and the click method; castView then checks that the view is
    // a Button.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnSendCode' and method 'onClickSendCode'");
    target.btnSendCode = Utils.castView(view, R.id.btn_code, "field 'btnSendCode'", Button.class);
    btnSendCodeView = view;
    // DebouncingOnClickListener turns rapid repeated taps into a single onClickSendCode call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSendCode();
      }
    });
    // These ids resolve through com.util.lib.R, not the app's R, as does the toolbar id below.
    view = Utils.findRequiredView(source, com.util.lib.R.id.btn_confirm, "field 'btnConfirm' and method 'onClickConfirm'");
    target.btnConfirm = Utils.castView(view, com.util.lib.R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
    target.tbToolbar = Utils.findRequiredViewAsType(source, com.util.lib.R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.driverSnEt = null;
    target.codeEt = null;
    target.passwordEt = null;
    target.passwordAgainEt = null;
    target.btnSendCode = null;
    target.btnConfirm = null;
    target.tbToolbar = null;
    target.versionTv = null;

    // The listeners are detached last; after this, taps no longer reach the activity's handlers.
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
