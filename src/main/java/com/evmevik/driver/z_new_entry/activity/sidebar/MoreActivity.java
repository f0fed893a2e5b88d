/*
 * Runs the driver app's "more" settings screen. It shows the app version, patch version and speech
 * engine status, and keeps two on/off switches in shared preferences. Taps are routed to password
 * change, offline maps, the hotline call, update check, patch reset, speech engine download and
 * logout. initView reads the stored switch values once into change and sendsms, and the switch
 * listeners use them to invert the checked state they receive. Logout and update check each post
 * to the server through HttpUtil; the loading indicator appears in onBefore and is hidden in both
 * the success and error callbacks.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.driver.util.DialogUtil;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.util.SharedPreferencesUtil;
import com.evmevik.driver.util.SpeechUtils;
import com.evmevik.driver.util.UpdateHandler;
import com.evmevik.driver.util.UpdateManager;
import com.evmevik.driver.z_new_entry.AppCacheManager;
import com.evmevik.driver.z_new_entry.AppConstant;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.UpDataBeanData;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.evmevik.driver.z_new_entry.hotfix.HotFixInfo;
import com.evmevik.driver.z_new_entry.local_cache.LocalCache;
import com.evmevik.driver.z_new_entry.location.UniversalLocation;
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.util.FastJsonUtil;
import com.callerex.oklib.util.SPUtils;
import com.callerex.oklib.view.CommonToolBar;
import com.taobao.sophix.SophixManager;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;

/**
 * Handles its own clicks. initView registers this activity as listener on seven views, and onClick
 * dispatches by view id.
 */
public class MoreActivity extends BaseAppActivity implements View.OnClickListener {
    /**
     * These view fields are package-visible so MoreActivity_ViewBinding can assign them. They are
     * null before binding and after unbind.
     */
    ImageView updatePwd;//更改密码
    RelativeLayout moreUpdatePwdRl;
    ImageView offlinMap;//离线地图
    RelativeLayout moreOfflineMapRl;
    CheckBox moreVoicePromptCk;//语音提示
    ImageView voicePrompt;
    RelativeLayout moreVoicePromptRl;
    ImageView feedback;
    RelativeLayout moreFeedbackRl;
    TextView verson;//当前版本
    ImageView update;
    RelativeLayout moreUpdateRl;
    TextView logOut;//退出
    View phoneNumberGray;
    TextView phoneNumber;//客服端电话
    CommonToolBar tb_toolbar;
    CheckBox moreSendsmsPromptCk;
    ImageView sendsmsPrompt;
    RelativeLayout moreSendsmsPromptRl;

    TextView ttsStatus; // TTS组件状态
    TextView hotfixVersion;
    ViewGroup hotfixStatusLl; // hotfix区域布局
    ViewGroup ttsStatusLl; // tts区域布局
    /**
     * Handed to every UpdateManager the update check creates; its queue is emptied in onDestroy.
     */
    private UpdateHandler updateHandler = new UpdateHandler(this);
    /**
     * Value of the audiotips preference, read once in initView with default true. Nothing changes
     * it afterwards, so it fixes whether the voice switch inverts its checked state for the life
     * of the screen.
     */
    private Boolean change;
    /**
     * Value of the SendSMS preference, read once in initView with default true. It decides for the
     * whole screen whether the SMS switch inverts its checked state.
     */
    private Boolean sendsms;
    /**
     * Starts true and turns false only when initView finds the speech engine unavailable. While it
     * is true, a tap on the speech engine row does nothing.
     */
    private boolean ttsAvailable = true;
    /**
     * Opened in a browser once the user confirms the speech engine download dialog.
     */
    private static final String TTS_DOWNLOAD_URL =
            "https://downloads.example/android/com.google.android.tts.apk";

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_new_more;
    }

    @Override
    protected void initView() {
        logOut.setOnClickListener(this);
        moreUpdatePwdRl.setOnClickListener(this);
        moreUpdateRl.setOnClickListener(this);
        phoneNumber.setOnClickListener(this);
        moreOfflineMapRl.setOnClickListener(this);
        hotfixStatusLl.setOnClickListener(this);
        ttsStatusLl.setOnClickListener(this);

        verson.setText(PhoneUtil.getVersionName(this));
        // Both preferences default to true when never saved, so a fresh install shows both
        // switches selected.
        change = SharedPreferencesUtil.getBoolean(this, "audiotips", true);
        sendsms = SharedPreferencesUtil.getBoolean(this, "SendSMS", true);
        moreSendsmsPromptCk.setSelected(sendsms);

        moreSendsmsPromptCk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Inverts the delivered state when the value read at start was true. Example: with
            // stored true and a box that starts unchecked, the first tap delivers true, which
            // becomes false, so the row is deselected and false is saved. A second tap delivers
            // false, which becomes true and saves true. With stored false, no inversion happens.
            if (sendsms) isChecked = !isChecked;

            // The selected state is set from the adjusted value, so it matches what gets saved.
            moreSendsmsPromptCk.setSelected(isChecked);
            String msg = isChecked ? "已开" : "已关";

            LogUtil.loge("More", "SendSMS:" + isChecked);

            DialogUtil.toast(context, msg, 0);
            SharedPreferencesUtil.saveBoolean(context, "SendSMS", isChecked);
        });

        // When the speech engine is missing, the status text becomes a download prompt and
        // ttsAvailable lets the row's click open the download dialog. Otherwise the layout's text
        // stays.
        if (!SpeechUtils.getInstance().isAvailable()) {
            ttsStatus.setText("未安装，点我下载");
            ttsAvailable = false;
        }

        hotfixVersion.setText(HotFixInfo.instance.getVersion());

        moreVoicePromptCk.setSelected(change);
        moreVoicePromptCk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Same inversion rule as the SMS switch, keyed on the audiotips value read at start.
            if (change) {
                isChecked = !isChecked;
            }

            moreVoicePromptCk.setSelected(isChecked);
            if (isChecked) {
                LogUtil.loge("More", "isChecked1" + isChecked);
                DialogUtil.toast(context, "已开", 0);
                SharedPreferencesUtil.saveBoolean(context, "audiotips", true);
                // The voice switch drives two preferences together, audiotips and
                // order_play_music, and both branches save them to the same value.
                SharedPreferencesUtil.saveBoolean(context, "order_play_music", true);
            } else {
                LogUtil.loge("More", "isChecked2" + isChecked);
                DialogUtil.toast(context, "已关", 0);
                SharedPreferencesUtil.saveBoolean(context, "audiotips", false);
                SharedPreferencesUtil.saveBoolean(context, "order_play_music", false);
            }
        });
    }

    /**
     * Holds the location check text built during logout; it is only read while composing the log
     * entry.
     */
    String isExist = "";
    /**
     * Sent as the from parameter of the update check.
     */
    String iphone = "android";

    @Override protected void onDestroy() {
        super.onDestroy();
        // Drops any message or callback still queued on the handler given to UpdateManager, so
        // none is handled after the activity is gone.
        updateHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tb_toolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        finish();
                    }
                })
                .setCenterTitle("更多", 20, R.color.white);
    }

    @Override public void onClick(View view) {
        // Only the seven views registered in initView reach here; the two switches use their own
        // change listeners.
        switch (view.getId()) {
            case com.evmevik.driver.activity.R.id.log_out:
                logout();
                break;
            case com.evmevik.driver.activity.R.id.more_update_pwd_rl:
                startActivity(new Intent(context, ChangePasswordActivity.class));
                break;
            case com.evmevik.driver.activity.R.id.more_update_rl:
                checkAgentUpdate();
                break;
            case com.evmevik.driver.activity.R.id.phone_number:
                PhoneUtil.callPhoneNum(this, DriverModel.INSTANCE.getServiceCenterPhone());
                break;
            case com.evmevik.driver.activity.R.id.more_offline_map_rl:
                startActivity(new Intent(context, BaiDuOffLineActivity.class));
                break;
            case com.evmevik.driver.activity.R.id.hotfix_status_ll:
                clearPatchAndReload();
                break;
            case com.evmevik.driver.activity.R.id.tts_status_ll:
                checkAndDownloadTTS();
                break;
        }
    }

    private void checkAndDownloadTTS() {
        // Returns at once when the engine was found at startup. Availability is not checked again
        // here.
        if (ttsAvailable) {
            return;
        }

        DialogUtil.create(this, "下载TTS引擎",
                "即将跳转往TTS引擎下载页面，确定下载？", "取消", "确定", true,
                (dialog, which) -> {
                    // Runs when DialogUtil invokes the dialog callback, and opens the download
                    // page in a browser.
                    PhoneUtil.openBrowser(MoreActivity.this, TTS_DOWNLOAD_URL);
                });
    }

    /**
     * 清除补丁并重新加载
     */
    private void clearPatchAndReload() {
        DialogUtil.create(this, "重新加载补丁",
                "确定要清除本地补丁并重新下载？", "取消", "确定", true,
                (dialog, which) -> {
                    // Acts only when the callback reports button index 1; any other index leaves
                    // the patches alone.
                    if (which == 1) {
                        // Local patches are removed before a new one is queried, and the screen
                        // closes afterwards.
                        SophixManager.getInstance().cleanPatches();
                        SophixManager.getInstance().queryAndLoadNewPatch();
                        finish();
                    }
                });
    }

    /**
     * 退出登录
     */
    private void logout() {
        HttpParams httpParams = new HttpParams();
        // Driver id and token are read here, before the success path below clears DriverModel.
        httpParams.put("driver_id", DriverModel.INSTANCE.getDriverId());
        httpParams.put("token", DriverModel.INSTANCE.getToken());
        HttpUtil.getInstance().postRequest(UrlConfig.DRIVER_LOGOUT,
                httpParams, new HttpUtil.OnHttpListener() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoadingProgress();
                        //地址检测处理
                        String region_name = AppCacheManager.getDriverData().getRegion_name();
                        UniversalLocation myLocation = MainLocationService.INSTANCE.getRecentLocation();

                        // ifAddress compares the driver's region with the city and district of the
                        // most recent location. The result only picks one of two phrases in the
                        // log text.
                        boolean ifAddress = PhoneUtil.ifAddress(region_name, myLocation.getCity(),
                                myLocation.getDistrict());
                        isExist = ifAddress ? "在司机所属地区" : " 不在司机所属地区";
                        String content = ":退出了，当前位置" + myLocation.getAddress() + ";" + isExist;

                        // The entry is logged and flushed before any cache is cleared.
                        DriverOperationLogger.INSTANCE.logDriverActionAndFlush(content, false);

                        XToast.normal("退出成功");
                        AppCacheManager.clearOrderProcessState();
                        AppCacheManager.deleteDriverData();
                        // Resets the stored online state to 0, together with the in-memory models
                        // and caches cleared below.
                        SPUtils.put(context, AppConstant.LOCAL_ONLINE_STATE, 0);
                        DriverModel.INSTANCE.clear();
                        DrivingModel.INSTANCE.clear();
                        LocalCache.INSTANCE.clear();
                        // CLEAR_TASK combined with NEW_TASK removes every activity in the current
                        // task, so back navigation cannot return to the logged-out driver's
                        // screens.
                        Intent intent =
                                new Intent(MoreActivity.this, SystemDetectionActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                        finish();
                    }

                    @Override
                    public void onBefore() {
                        showLoadingProgress();

                    }

                    @Override
                    public void onError(String uuid, String errString, Exception e) {
                        dismissLoadingProgress();
                        // On failure nothing is cleared; the driver stays logged in and only the
                        // error text is shown.
                        showToast(errString);
                    }
                });
    }

    @Override protected void initVariable() {
        super.initVariable();
    }


    /**
     * 检查应用版本并更新
     */
    private void checkAgentUpdate() {
        // The installed version code is sent, so the server decides whether an update is needed.
        int versionCode = PhoneUtil.getAppPackageInfo(this).versionCode;
        HttpParams httpParams = new HttpParams();
        httpParams.put("driver_id", DriverModel.INSTANCE.getDriverId());
        httpParams.put("token", DriverModel.INSTANCE.getToken());
        httpParams.put("version", versionCode);
        httpParams.put("from", iphone);
        HttpUtil.getInstance().postRequest(UrlConfig.CHECK_UPLOAD,
                httpParams, new HttpUtil.OnHttpListener() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoadingProgress();
                        UpDataBeanData upDataBeanData = FastJsonUtil.json2Bean(response,
                                UpDataBeanData.class);
                        // Only the value 1 triggers an update. Any other value, including 0, shows
                        // the up-to-date toast.
                        if (1 == upDataBeanData.getNeed_update()) {
                            // A new UpdateManager is built for each check and reports through
                            // updateHandler. The URL is turned into a string by concatenation.
                            UpdateManager manager = new UpdateManager(context, updateHandler, true);
                            manager.checkUpdateInfo("" + upDataBeanData.getUrl());
                        } else {
                            DialogUtil.toast(getApplicationContext(), "已是最新", 0);
                        }
                    }

                    @Override
                    public void onBefore() {
                        showLoadingProgress();

                    }

                    @Override
                    public void onError(String uuid, String errString, Exception e) {
                        // Errors only hide the loading indicator; unlike logout, no message is
                        // shown.
                        dismissLoadingProgress();
                    }
                });
    }
}
