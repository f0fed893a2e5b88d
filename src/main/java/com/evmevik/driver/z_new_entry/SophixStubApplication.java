/*
 * Stub application that initializes the Sophix hot-patch manager in attachBaseContext, the
 * earliest application hook. The @SophixEntry annotation names DriverApplication as the real
 * application.
 */
package com.evmevik.driver.z_new_entry;

import android.content.Context;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = SophixStubApplication.class.getSimpleName();
    // 此处SophixEntry应指定真正的Application，并且保证RealApplicationStub类名不被混淆。
    @SophixEntry(DriverApplication.class)
    static class RealApplicationStub {}

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        initSophix();
    }

    private void initSophix(){
        // Fallback version used if the package-info lookup throws; the exception is ignored.
        String appVersion = "1.0.0";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData("YOUR_APP_KEY", "YOUR_APP_SECRET",
                        "YOUR_RSA_PRIVATE_KEY"
                )
                .setEnableDebug(false)
                .initialize();
    }
}
