/*
 * Sets up the driver app process. Only in the main process does it register activity lifecycle
 * logging, initialize third-party libraries and start the task scheduler. One second later it
 * starts the location service and attaches a listener that logs and notifies when the location
 * source changes. Activity resume and pause, and memory-trim events that mean the app went to the
 * background, are written to the driver operation log. The static instance assigned in onCreate is
 * what getApplication returns, so it is null until onCreate has run.
 */
package com.evmevik.driver.z_new_entry;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.ha.adapter.AliHaAdapter;
import com.alibaba.ha.adapter.AliHaConfig;
import com.alibaba.ha.adapter.Plugin;
import com.evmevik.driver.util.AppUtil;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.MonitorHomeMediaUtils;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService;
import com.evmevik.driver.z_new_entry.activity.main_map.UniversalLocationListener;
import com.evmevik.driver.z_new_entry.greendao.GreenDAOService;
import com.evmevik.driver.z_new_entry.location.LocationDataSource;
import com.evmevik.driver.z_new_entry.location.UniversalLocation;
import com.evmevik.driver.z_new_entry.notification.MyNotificationManager;
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger;
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger;
import com.evmevik.driver.z_new_entry.schedule.TaskScheduler;
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.util.lib.UtilLibManager;
import com.util.lib.util.L;
import com.youth.xframe.XFrame;

public class DriverApplication extends MultiDexApplication {

    private static final String TAG = DriverApplication.class.getSimpleName();

    /**
     * Assigned in onCreate; getApplication returns null before that point.
     */
    private static DriverApplication application;

    private final MyActivityLifecycleCallbacks lifecycleCallbacks = new MyActivityLifecycleCallbacks();

    private Handler handler = new Handler();

    /**
     * Keeps the last seen location source between callbacks; registered with MainLocationService
     * inside the delayed main-process block.
     */
    private LocationSourceMonitor locationSourceMonitor = new LocationSourceMonitor();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the delayed lambda, the lifecycle callbacks and getApplication callers
        // all see a non-null instance.
        application = this;

        // Application.onCreate runs once per process, so only the main process does the full
        // setup; every other process just logs and posts an empty delayed task.
        if (PhoneUtil.isInDefaultProcess(this)){

            LogUtil.loge(TAG, "主进程初始化onCreate");

            registerActivityLifecycleCallbacks(lifecycleCallbacks);

            // Runs 1000 ms later on the main looper, after initLib and TaskScheduler.startAll
            // below have already completed synchronously.
            handler.postDelayed(() -> {
                MainLocationService.INSTANCE.init();
                MainLocationService.INSTANCE.registerListener(locationSourceMonitor);
                // The two startup entries are written only when storage write permission is
                // granted; location monitoring starts either way.
                if (!PhoneUtil.lacksPermission(application, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    DriverOperationLogger.INSTANCE.logDriverAction("主进程初始化onCreate", false);
                    DriverOperationLogger.INSTANCE.logDriverAction("司机端重新开启", false);
                }
            }, 1000);

            initLib();

            // Started after initLib, so scheduled tasks run with the libraries already
            // initialized.
            TaskScheduler.INSTANCE.startAll();

        }else {
            LogUtil.loge(TAG, "其它子进程初始化onCreate");
            handler.postDelayed(() -> {

            }, 1000);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        MonitorHomeMediaUtils.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded by the time onCreate runs.
        MultiDex.install(base);
    }

    /**
     * Sets the logging debug flag first, then starts crash and APM reporting so it is active while
     * the remaining libraries, database, server time sync, push, routing and Baidu map SDK
     * initialize.
     */
    private void initLib(){

        L.setIsDebug(isDebug());

        initHa();

        UtilLibManager.initLib(this);

        XFrame.init(this);

        XFrame.initXLog();

        GreenDAOService.instance.init(this);

        ServerTimeService.instance.syncServerTime();

        JPushInterface.init(this);

        JPushInterface.setDebugMode(true);

        ARouter.init(this);

        ARouter.init(this);

        SDKInitializer.initialize(getApplicationContext());
        // BD09LL makes the Baidu map SDK use its own latitude/longitude coordinate system for
        // positions.
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    /**
     * Fills AliHaConfig with the installed version name and production channel, adds the APM and
     * crash-report plugins, then starts the adapter with that config.
     */
    private void initHa(){
        AliHaConfig config = new AliHaConfig();
        String appVer = PhoneUtil.getAppPackageInfo(this)
                .versionName;
        config.appKey = "YOUR_APP_KEY";
        config.appVersion = appVer;
        config.appSecret = "YOUR_APP_SECRET";
        config.channel = "production";
        config.userNick = null; // optional,userNick
        config.application = this;
        config.context = getApplicationContext();
        config.isAliyunos = false;
        config.rsaPublicKey = "YOUR_RSA_PUBLIC_KEY";
        AliHaAdapter.getInstance().addPlugin(Plugin.apm);
        AliHaAdapter.getInstance().addPlugin(Plugin.crashreporter);
        AliHaAdapter.getInstance().start(config);
    }

    public static DriverApplication getApplication(){
        return application;
    }

    /**
     * A null bundle is replaced by an empty one so putExtras always gets a value; NEW_TASK is set
     * because the intent is started from the application context rather than an Activity.
     */
    public <T extends Activity> void startNewActivity(Class<T> targetActivity, Bundle bundle){
        if(bundle == null) bundle = new Bundle();
        Intent intent = new Intent(getApplication(), targetActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Logs every activity resume as entering a page and may resume an active order; pauses are
     * logged only in the foreground; the other callbacks do nothing.
     */
    private  class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            String name = activity.getClass().getSimpleName();
            DriverOperationLogger.INSTANCE.logDriverAction("进入页面:"+ name, false);

            // Checked on every resume of any activity, so an order can be continued from whichever
            // screen comes to the front.
            if (DrivingModel.INSTANCE.needCheckHasOrder()) {
                MainActivity.checkAndContinueOrder();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // A pause is logged as leaving a page only while AppUtil reports the app in the
            // foreground; otherwise nothing is written.
            if(AppUtil.instance.isAppOnForeground()) {
                String name = activity.getClass().getSimpleName();
                DriverOperationLogger.INSTANCE.logDriverAction("离开页面:"+ name, false);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Either level counts as going to the background, and is recorded in both the driver log
        // and the current order's log.
        if (level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND || level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            LogUtil.loge("KeepAlive", "司机端应用被切到后台");
            DriverOperationLogger.INSTANCE.logDriverAction("司机端被切到后台", false);
            OrderOperationLogger.INSTANCE.logCurrentOrderActionIfAny("司机端被切到后台");
        }
    }

    /**
     * Reacts only when the data source differs from the previous fix, so repeated fixes from one
     * source cause no logging or notification work.
     */
    private class LocationSourceMonitor implements UniversalLocationListener{

        /**
         * Starts as UNKNOWN, so the first fix from any other source is treated as a change.
         */
        private LocationDataSource prevLocationDataSource = LocationDataSource.UNKNOWN;

        @Override
        public void onReceiveLocation(UniversalLocation location) {

            // Example: sources GPS, GPS, WIFI, WIFI are handled only at the first GPS and the
            // first WIFI.
            if (location.getDataSource() == prevLocationDataSource) {
                return;
            }

            if (!PhoneUtil.lacksPermission(application, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DriverOperationLogger.INSTANCE.logDriverAction("当前的定位方式变更为:"+ location.getDataSource().getDesc(), false);
            }

            // CELL and WIFI show a warning notification, GPS clears it, and any other source, such
            // as UNKNOWN, leaves it unchanged.
            if (PhoneUtil.isNotificationsEnabled(DriverApplication.getApplication())) {
                switch (location.getDataSource()) {
                    case CELL:
                        MyNotificationManager.INSTANCE.showLocationChangedNotify("司机端被限制为【基站定位】", "可能会影响派单和计费准确性");
                        break;
                    case WIFI:
                        MyNotificationManager.INSTANCE.showLocationChangedNotify("司机端被限制为【WiFi定位】", "可能会影响派单和计费准确性");
                        break;
                    case GPS:
                        MyNotificationManager.INSTANCE.removeLocationChangedNotify();
                        break;
                }
            }

            // Updated even when the log or notification steps were skipped, so each change is
            // handled only once.
            prevLocationDataSource = location.getDataSource();
        }
    }

    /**
     * Hard-coded false; initLib passes it to L as that logger's debug flag.
     */
    public static boolean isDebug(){
        return false;
    }

}
