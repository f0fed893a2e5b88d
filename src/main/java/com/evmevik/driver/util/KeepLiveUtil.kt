/*
 * Starts and stops keep-alive measures on the application context: two services plus a shared
 * screen-off receiver. Both public calls catch any throwable and report it through reportException
 * instead of throwing, so callers need no error handling. Start removes the receiver before
 * registering it, and stop removes it before stopping the services.
 */
package com.evmevik.driver.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.service.KeepLiveDriverRemoteService
import com.evmevik.driver.z_new_entry.service.KeepLiveDriverService

object KeepLiveUtil {
    /**
     * A single instance is shared by start and stop, since unregisterReceiver only removes the
     * exact object that was registered.
     */
    private val screenLockReceiver: ScreenLockReceiver = ScreenLockReceiver()

    fun beginKeepAlive() {
        try {
            DriverApplication.getApplication().apply {
                startService(Intent(this, KeepLiveDriverService::class.java))
                startService(Intent(this, KeepLiveDriverRemoteService::class.java))
                startOnePixelKeepAlive(this)
            }
        } catch (e: Throwable) {
            reportException(RuntimeException("保活开启失败", e))
        }
    }


    fun endKeepAlive() {
        try {
            DriverApplication.getApplication().apply {
                stopOnePixelKeepAlive(this)
                stopService(Intent(this, KeepLiveDriverService::class.java))
                stopService(Intent(this, KeepLiveDriverRemoteService::class.java))
            }
        } catch (e: Throwable) {
            reportException(RuntimeException("保活关闭失败", e))
        }
    }

    private fun startOnePixelKeepAlive(context: Context) {
        // Unregistering first keeps repeated beginKeepAlive calls from registering the receiver
        // twice.
        stopOnePixelKeepAlive(context)
        context.registerReceiver(screenLockReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
        })
    }

    private fun stopOnePixelKeepAlive(context: Context) {
        try {
            // This throws IllegalArgumentException when the receiver is not registered, as on
            // endKeepAlive without a prior start, and that case is ignored.
            context.unregisterReceiver(screenLockReceiver)
        } catch (e: IllegalArgumentException) {
        }
    }
}
