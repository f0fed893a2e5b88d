/*
 * Lets a logged-in driver change their password. Clicking btnChangePwd checks the three inputs
 * locally, then initDataNet posts the old and new passwords to CHANGE_PASSWORD together with the
 * driver id and token. On success the driver is told to log in again, the login data is cleared
 * through MainActivity.clearInfoOnLogout, and the screen closes. On error the server's message is
 * shown. The view fields are assigned from outside the class before initView runs.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evmevik.driver.util.DialogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.widget.ClearEditText;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;

public class ChangePasswordActivity extends BaseAppActivity implements View.OnClickListener {
    CommonToolBar tb_toolbar;
    Button btnChangePwd;
    ClearEditText etOldPwd;
    ClearEditText etNewPwd;
    ClearEditText etRenewPwd;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView versionTv;

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_change_new_pwd;
    }

    @Override
    protected void initView() {

        tb_toolbar.setImmerseState(ChangePasswordActivity.this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitle("修改密码", 20, R.color.white);

        // The activity itself is the click listener, so onClick routes by view id.
        btnChangePwd.setOnClickListener(this);
        versionTv.setText(PhoneUtil.getVersionName(this));
    }

    @Override
    public void onClick(View v) {
        // Only the change-password button is handled. Clicks on any other view fall through and do
        // nothing.
        switch (v.getId()) {
            case com.evmevik.driver.activity.R.id.btn_change_pwd:
                // Trimmed text is checked, so a field holding only spaces counts as empty and
                // stops here with a toast.
                if (TextUtils.isEmpty(etOldPwd.getText().toString().trim())){
                    DialogUtil.toast(ChangePasswordActivity.this, "请输入旧密码", 1);
                    return;
                }
                if (TextUtils.isEmpty(etNewPwd.getText().toString().trim())){
                    DialogUtil.toast(ChangePasswordActivity.this, "请输入新密码", 1);
                    return;
                }
                // Both entries are compared after trimming. For example, "abc " and "abc" pass
                // this check.
                if (!etRenewPwd.getText().toString().trim().equals(etNewPwd.getText().toString().trim())){
                    DialogUtil.toast(ChangePasswordActivity.this, "密码不一致", 1);
                    return;
                }
                // The request is sent only after all three checks pass.
                initDataNet();
                break;
        }
    }

    private void initDataNet() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("driver_id", DriverModel.INSTANCE.getDriverId());
        httpParams.put("token", DriverModel.INSTANCE.getToken());
        // The request sends the field text as entered, without trimming, unlike the checks in
        // onClick.
        httpParams.put("old_password", etOldPwd.getText().toString());
        httpParams.put("new_password", etNewPwd.getText().toString());
        HttpUtil.getInstance().postRequest(UrlConfig.CHANGE_PASSWORD, httpParams, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                // The loading dialog opens before the request is sent. Each callback below
                // dismisses it.
                showLoadingProgress();

            }

            @Override
            public void onSuccess(String response) {
                dismissLoadingProgress();
                // The response body is not read here. Any success callback is treated as a
                // completed change, and the driver is asked to log in again.
                XToast.success("请重新登陆");
                // Stored login info is cleared before finish, so the old session is no longer
                // used.
                MainActivity.clearInfoOnLogout();
                finish();


            }

            @Override
            public void onError(String code, String message, Exception e) {
                dismissLoadingProgress();
                // The message comes from HttpUtil's error callback and is shown unchanged.
                showToast(message);

            }
        });
    }
}
