/*
 * Wires LoginActivity's views to its fields. The constructor looks up each view by id under the
 * source view (the window's decor view by default), casts it and assigns it, failing if a required
 * view is missing. The login button gets a debouncing listener that calls onViewClicked. unbind
 * undoes all of this once.
 */
package com.evmevik.driver.z_new_entry.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity field is cleared.
     */
    private View loginBuView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.driverSnEt = Utils.findRequiredViewAsType(source, R.id.driver_sn_et, "field 'driverSnEt'", EditText.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_bu, "field 'loginBu' and method 'onViewClicked'");
        target.loginBu = Utils.castView(view, R.id.login_bu, "field 'loginBu'", Button.class);
        loginBuView = view;
        // DebouncingOnClickListener filters rapid repeated taps before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.agreeImg = Utils.findRequiredViewAsType(source, R.id.agree_img, "field 'agreeImg'", ImageView.class);
        target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
        target.protocolTv = Utils.findRequiredViewAsType(source, R.id.protocol_tv, "field 'protocolTv'", TextView.class);
        target.forgotPwdTv = Utils.findRequiredViewAsType(source, R.id.btn_forgot, "field 'forgotPwdTv'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because target is set to null just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.driverSnEt = null;
        target.passwordEt = null;
        target.loginBu = null;
        target.versionTv = null;
        target.view1 = null;
        target.agreeImg = null;
        target.textView10 = null;
        target.protocolTv = null;
        target.forgotPwdTv = null;

        // Removing the listener stops the button from holding the activity through the anonymous
        // class.
        loginBuView.setOnClickListener(null);
        loginBuView = null;
    }
}
