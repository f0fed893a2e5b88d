/*
 * Logs when the screen turns on or off. Each matching broadcast is recorded against the current
 * order, if there is one, and also as a driver action tagged with the top activity's name. Any
 * other action is ignored. getFilter builds the IntentFilter for exactly these two actions. The
 * receiver must be registered with it at runtime, because Android does not deliver screen on/off
 * broadcasts to receivers declared in the manifest.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger

/**
 * 监控屏幕灭亮的广播
 */
class ScreenOnOffBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private val TAG = ScreenOnOffBroadcastReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Looked up for every broadcast, before the action is checked.
        val topActivityName = PhoneUtil.getTopActivityName(DriverApplication.getApplication())
        if (Intent.ACTION_SCREEN_ON == action) {
            LogUtil.loge(TAG, "-----------------screen is on...")
            OrderOperationLogger.logCurrentOrderActionIfAny("用户打开屏幕")
            DriverOperationLogger.logDriverAction("用户打开屏幕:$topActivityName")
        } else if (Intent.ACTION_SCREEN_OFF == action) {
            LogUtil.loge(TAG, "----------------- screen is off...")
            OrderOperationLogger.logCurrentOrderActionIfAny("用户关闭屏幕")
            DriverOperationLogger.logDriverAction("用户关闭屏幕:$topActivityName")
        }
    }

    fun getFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        return intentFilter
    }
}
