/*
 * Holds one screen wake lock for the whole app through the shared singleton instance, creating it
 * lazily from the application's PowerManager on first use. wakeLockOn and wakeLockOff both create
 * the lock if it is absent, then acquire or release only when the held state calls for it, so
 * repeated calls change nothing and an off without a prior on only creates the lock.
 */
package com.evmevik.driver.z_new_entry.power;

import android.content.Context;
import android.os.PowerManager;

import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.z_new_entry.DriverApplication;

/**
 * 电源管理服务
 *
 * @see PowerManager
 */
public class PowerService {

    private final String TAG = getClass().getSimpleName();

    // Keeps the screen fully on, turns it on when acquired and keeps it lit
    // for a short while after release.
    private static final int POWER_LOCK_FLAGS = PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
            | PowerManager.ON_AFTER_RELEASE;

    /**
     * Null until ensureLockExists succeeds; stays null if the PowerManager lookup returns null,
     * and then both public methods skip the lock entirely.
     */
    private PowerManager.WakeLock mPowerWakeLock;

    /**
     * 单例
     */
    public static final PowerService instance = new PowerService();

    private PowerService() {

    }

    /**
     * wake up and in hold
     */
    public void wakeLockOn() {
        if (mPowerWakeLock == null) {
            ensureLockExists();
        }

        if (mPowerWakeLock != null && !mPowerWakeLock.isHeld()) {
            // Acquired without a timeout, so the screen stays on until wakeLockOff releases it.
            mPowerWakeLock.acquire();
        }
    }

    /**
     * release the WakeLock
     */
    public void wakeLockOff() {
        if (mPowerWakeLock == null) {
            ensureLockExists();
        }

        if (mPowerWakeLock != null && mPowerWakeLock.isHeld()) {
            mPowerWakeLock.release();
        }
    }

    /**
     * 确保wake lock已经被实例化
     *
     * @return 是否实例化成功
     */
    private synchronized boolean ensureLockExists() {
        if (mPowerWakeLock == null) {
            PowerManager powerManager = (PowerManager) DriverApplication.getApplication().getSystemService(Context.POWER_SERVICE);
            if (powerManager == null) {
                LogUtil.loge(TAG, "Get power manager failed. Returned null.");
                return false;
            }
            mPowerWakeLock = powerManager.newWakeLock(POWER_LOCK_FLAGS, "adj_driver:PowerWakeLock");
        }

        return true;
    }
}
