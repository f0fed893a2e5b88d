/*
 * Raises a location-freeze notification when the most recent fix is more than two minutes older
 * than server time while the location service has started, and clears it otherwise. Each timer
 * tick does this check synchronously on the timer's thread.
 */
package com.evmevik.driver.z_new_entry.service

import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService
import com.evmevik.driver.z_new_entry.notification.MyNotificationManager
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService

import java.util.TimerTask

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class CheckLocationTask : TimerTask(), CoroutineScope {
    companion object {
        /**
         * Counted in minutes; multiplied by 60 below, giving a 120-second threshold.
         */
        private const val LOCATION_FREEZE_TIMEOUT = 2
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    override fun run() {
        try {
            val recentLocation = MainLocationService.getRecentLocation()
            // Both timestamps are compared in seconds. For example, with server time 1000 and a
            // fix at 870, the gap is 130, which exceeds 120, so the warning shows if the service
            // has started.
            if (ServerTimeService.instance.serverTimeSeconds - recentLocation.timestamp > LOCATION_FREEZE_TIMEOUT * 60 && MainLocationService.hasStarted) {
                MyNotificationManager.showLocationFreezeWarning("司机端无法获得定位", "已经超过2分钟没有更新定位信息了")
            } else {
                MyNotificationManager.removeLocationFreezeWarning()
            }
        }catch (t: Throwable) {
            // Caught so that a failure is reported instead of escaping run(), because an exception
            // thrown from a TimerTask ends the Timer's thread.
            reportException(RuntimeException("定位检查异常", t))
        }
    }
}
