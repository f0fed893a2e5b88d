/*
 * Signs a driver in and hands over to MainActivity. On creation it refills the account and
 * password fields from DriverModel, and it skips straight to MainActivity when a driver id, token,
 * account and password are all stored. Otherwise a tap on the login button captures the inputs and
 * device details into fields, then asks for runtime permissions. Once those are granted,
 * loginDateils checks the agreement toggle, the empty inputs, a five-second repeat guard and GPS,
 * and then requestLogin posts the credentials. A successful reply saves the driver id, token,
 * account and password in DriverModel, which is what lets the next launch skip this screen.
 */
package com.evmevik.driver.z_new_entry.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jpush.android.api.JPushInterface;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.MyPermissionHelper;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.util.SystemUtil;
import com.evmevik.driver.widget.ChooseDialog;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.WebViewActivity;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger;
import com.gyf.immersionbar.ImmersionBar;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.util.FastJsonUtil;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.evmevik.driver.util.MD5Util;
import com.youth.xframe.utils.XAppUtils;
import com.youth.xframe.widget.XToast;

public class LoginActivity extends BaseAppActivity {

    @BindView(R.id.driver_sn_et)
    EditText driverSnEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.login_bu)
    Button loginBu;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.agree_img)
    ImageView agreeImg;
    @BindView(R.id.textView10)
    TextView textView10;
    @BindView(R.id.protocol_tv)
    TextView protocolTv;
    @BindView(R.id.btn_forgot)
    TextView forgotPwdTv;

    /**
     * Time in milliseconds of the last attempt that passed the repeat guard in loginDateils; the
     * starting value 0 always lets the first attempt through.
     */
    private long freshCreateTime = 0;

    /**
     * Snapshot taken in onViewClicked before the permission request, because loginDateils runs
     * later from a permission callback and reads these fields rather than the views.
     */
    private String modileEtStr;
    private String passwordEtStr;
    private String mJPushRegistrationID;
    private String sales;
    private String system_version;
    private PackageInfo appPackageInfo;
    private String imei;

    /**
     * Created in the constructor so onDestroy can always release them; the listener's destroy
     * drops its activity reference.
     */
    private MyPermissionListener permissionListener;
    private MyPermissionHelper permissionHelper;

    public LoginActivity() {
        permissionListener = new MyPermissionListener(this);
        permissionHelper = new MyPermissionHelper();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true);
        versionTv.setText(PhoneUtil.getVersionName(this));
        // isValidToken also fills the input fields, so it needs the bound views; after finish()
        // the rest of initView still runs on the finishing instance.
        if(isValidToken()){//本地token有效，就进入主界面
            DriverOperationLogger.INSTANCE.logDriverAction("本地token有效，自动进入主界面",false);
            LogUtil.loge(TAG, "token有效，前往MainActivity");
            MainActivity.openMainActivity(null);
            finish();
        }else{
            DriverOperationLogger.INSTANCE.logDriverAction("本地无有效token，需要重新输入账号密码",false);
        }
        // A selected agreeImg means the user has not agreed: loginDateils refuses to log in while
        // it is selected. It starts selected, so one tap is needed to agree, and each tap flips
        // the state and swaps the icon (icon_choice shows the agreed state).
        agreeImg.setSelected(true);
        agreeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeImg.isSelected()) {
                    agreeImg.setImageResource(R.drawable.icon_choice);
                    agreeImg.setSelected(false);
                } else {
                    agreeImg.setImageResource(R.drawable.icon_no_choice);
                    agreeImg.setSelected(true);
                }
            }
        });
        protocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("title","软件服务规则及隐私政策")
                        .putExtra("url","http://www.driver-app.example/manager/data/soft-secret.html"));
            }
        });

        // The label beside the toggle forwards its taps, so tapping the text changes agreement
        // too.
        textView10.setOnClickListener(v -> agreeImg.performClick());//模拟协议选中

        forgotPwdTv.setOnClickListener(view -> startActivity(new Intent(this, ForgotPasswordActivity.class)));
    }

    /**
     * 判断本地保存的token值、driverId、账号和密码是否都存在，如果都存在，就直接进入主界面；同时回填账号密码
     */
    private boolean isValidToken() {
        String driverId = DriverModel.INSTANCE.getDriverId();
        String token = DriverModel.INSTANCE.getToken();
        String driverSN = DriverModel.INSTANCE.getDriverSN();
        String password = DriverModel.INSTANCE.getPassword();
        if(!TextUtils.isEmpty(driverSN)){
            driverSnEt.setText(driverSN.trim());
            driverSnEt.setSelection(driverSN.length());
        }
        if(!TextUtils.isEmpty(password)){
            passwordEt.setText(password);
            passwordEt.setSelection(password.length());
        }
        // All four values must be non-empty. For example, a stored token without a saved password
        // still forces a manual login, although the account field has already been refilled.
        return !(TextUtils.isEmpty(driverId) || TextUtils.isEmpty(token) || TextUtils.isEmpty(driverSN) || TextUtils.isEmpty(password));
    }

    @Override
    protected void onDestroy() {
        // Releases the permission helper and listener and dismisses any loading dialog left by a
        // request still in flight, before the base class tears down.
        permissionHelper.destroy();
        permissionListener.destroy();
        dismissLoadingProgress();
        super.onDestroy();
    }
    @OnClick(R.id.login_bu)
    public void onViewClicked() {
        modileEtStr = driverSnEt.getText().toString();//司机sn
        passwordEtStr = passwordEt.getText().toString();//密码

        // Sent as clint_id in the login request.
        mJPushRegistrationID = JPushInterface.getRegistrationID(getApplicationContext());
        sales = Build.MODEL;
        // Joins the API level and release name with a pipe, e.g. SDK 33 with release 13 gives
        // "33|13".
        system_version = Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE;

        // Request code 200; all eight permissions are asked for together, and the outcome reaches
        // permissionListener as well as the system callback below.
        permissionHelper.requestPermissions(this, 200,
                new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_SMS,
                        Manifest.permission.CAMERA,
                        Manifest.permission.SEND_SMS,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION}, permissionListener);
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // Any request code other than -1, including 200 from onViewClicked, is handled here. If
        // every permission is granted it continues to loginDateils; otherwise it shows the tips
        // dialog.
        if (requestCode != -1) {
            if (PhoneUtil.verifyPermissions(grantResults)) {
                loginDateils();
            } else {
                PhoneUtil.showTipsDialog(this);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 判断登录信息以及请求网络登录
     */
    private void loginDateils() {

        PhoneUtil.hideInputKeyboard(loginBu);
        if (agreeImg.isSelected()) {
            XToast.normal("请选择已阅读并同意");
        } else if (TextUtils.isEmpty(modileEtStr) || TextUtils.isEmpty(passwordEtStr)) {
            XToast.normal("账号或者密码不能为空");
        } else {
            appPackageInfo = XAppUtils.getPackageInfo();
            // The ANDROID_ID value becomes the device parameter of the login request.
            imei = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            LogUtil.loge("123", "ANDROID_ID" + imei);

            // 5秒内防止重复点击
            long nowTime = System.currentTimeMillis();
            // Example: an attempt at t=1000 stores 1000; one at 4500 is only 3500 ms later and is
            // refused; one at 6000 passes. The time is stored only after the agreement and
            // empty-field checks pass, but before the GPS check, so a GPS prompt also starts the
            // window.
            if (nowTime - freshCreateTime < 5000) {
                XToast.normal("5秒内不可重复点击");
                return;
            }
            freshCreateTime = nowTime;

            if (PhoneUtil.openGPSSettingsm(this)) {
                requestLogin(modileEtStr, passwordEtStr, mJPushRegistrationID,
                        imei, "1", sales, system_version, appPackageInfo.versionCode + "");
            } else {
                // Only the right button acts, opening location settings with request code 1; the
                // other buttons do nothing, so after enabling GPS the user taps login again.
                new ChooseDialog(this, "已开启", "去设置", "GPS未开启") {
                    @Override
                    public void onRightButton() {
                        //打开定位设置界面
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        ((Activity) LoginActivity.this.context).startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onLeftButton() {

                    }

                    @Override
                    public void onSureButton() {

                    }

                }.show();
            }
        }
    }

    /**
     * 请求登录接口
     */
    public void requestLogin(String driver_sn, String password, String clint_id, String device,
                             String system_type, String sales, String system_version, String version_code) {
        // Only the MD5 digest of the password is sent. system_type is whatever the caller passes,
        // "1" from loginDateils, and version_code comes from the package's versionCode.
        HttpParams httpParams = new HttpParams();
        httpParams.put("driver_sn", driver_sn);
        httpParams.put("password", MD5Util.getMD5(password));
        httpParams.put("clint_id", clint_id);
        httpParams.put("device", device);
        httpParams.put("system_type", system_type);
        httpParams.put("sales", sales);
        httpParams.put("system_version", system_version);
        httpParams.put("version_code", version_code);

        HttpUtil.getInstance().postRequest(UrlConfig.DRIVER_LOGIN, httpParams, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                // The progress dialog is not dismissed on success; the activity finishes and
                // onDestroy dismisses it.
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String result) {
                LoginDataBean loginBean = FastJsonUtil.json2Bean(result, LoginDataBean.class);

                //保存登录数据
                DriverModel.INSTANCE.saveDriverId(loginBean.getDriver_id());
                DriverModel.INSTANCE.saveToken(loginBean.getToken());
                DriverModel.INSTANCE.saveDriverSN(driver_sn);
                DriverModel.INSTANCE.setNeedUploadLoginPosition();
                // The typed password is saved, not its digest, so isValidToken can refill the
                // field on the next launch.
                DriverModel.INSTANCE.savePassword(password);

                showSystemParameter();

                MainActivity.openMainActivity(null);
                finish();
            }

            @Override
            public void onError(String errorCode, String errorMsg, Exception e) {
                // A failure only clears the progress dialog and shows the server's message; the
                // five-second window still counts from this attempt.
                LoginActivity.this.dismissLoadingProgress();
                XToast.normal(errorMsg);
            }
        });
    }

    /**
     * 显示系统参数
     */
    private void showSystemParameter() {
        // Writes device details to the log only and does not affect the login flow.
        LogUtil.loge("系统参数：", "手机厂商：" + SystemUtil.getDeviceBrand());

        LogUtil.loge("系统参数：", "手机型号：" + SystemUtil.getSystemModel());

        LogUtil.loge("系统参数：", "手机当前系统语言：" + SystemUtil.getSystemLanguage());

        LogUtil.loge("系统参数：", "Android系统版本号：" + SystemUtil.getSystemVersion());


        LogUtil.loge("系统参数：", "手机IMEI：" + SystemUtil.getIMEI(getApplicationContext()));

    }

    /**
     * 动态权限申请的回调方法
     */
    private static class MyPermissionListener implements MyPermissionHelper.OnPermissionListener {
        /**
         * Static nested class holding an explicit reference, so destroy can cut the link to the
         * activity when onDestroy runs.
         */
        private LoginActivity context;

        public MyPermissionListener(LoginActivity context) {
            this.context = context;
        }

        public void destroy() {
            this.context = null;
        }

        @Override
        public void onPermissionGranted() {
            // Reuses the inputs and device details captured in onViewClicked.
            context.loginDateils();
        }

        @Override
        public void onPermissionDenied() {
            // Denial only shows a toast; no login request is made.
            XToast.normal("授权失败,暂不可使用");
        }
    }

}
