/*
 * Uploads buffered location points for the current driver on the IO dispatcher each time the timer
 * fires. After uploads have failed for at least a minute it shows a network warning, and it clears
 * that warning on the next success. A mutex makes a tick that arrives while an upload is still
 * running skip its turn. prevSuccessTime is the only state carried from one tick to the next.
 */
package com.evmevik.driver.z_new_entry.service

import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.location.CommitLocationService
import com.evmevik.driver.z_new_entry.notification.MyNotificationManager

import java.util.TimerTask

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class CommitLocationTask : TimerTask(), CoroutineScope {

    companion object {
        /**
         * 60000 milliseconds.
         */
        private var ONE_MINUTE = 1000 * 60L
        private val TAG = CommitLocationTask::class.java.simpleName
    }

    /**
     * Used only through tryLock, so overlapping ticks are dropped rather than queued behind a slow
     * upload.
     */
    private val mutex = Mutex()

    /**
     * Starts at construction time, so failures within the first minute after the task is created
     * raise no warning.
     */
    private var prevSuccessTime: Long = System.currentTimeMillis()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    override fun run() {

        launch {
            // Returns before the try, so the finally block only unlocks a mutex this coroutine
            // actually acquired.
            if (!mutex.tryLock()) return@launch

            try {
                val driverId = DriverModel.getDriverId()
                if (driverId.isEmpty()) {
                    LogUtil.loge(TAG, "Could not acquire driverId.")
                } else {
                    // The id must parse as a Long to proceed, but the original string is what gets
                    // passed to the upload.
                    val driverIdLongVal = driverId.toLongOrNull()
                    if (driverIdLongVal != null) {
                        val success = CommitLocationService.backgroundCommitAll(driverId)
                        if (!success) {
                            // For example, if the last success was at 0 ms, a failure at 65000 ms
                            // gives 65000 ≥ 60000 and shows the warning, while a failure at 30000
                            // ms stays silent.
                            if (System.currentTimeMillis() - prevSuccessTime >= ONE_MINUTE) {
                                MyNotificationManager.showNetworkWarningNotify("网络信号弱", "与服务器通信断开了超过1分钟，请检查手机设置")
                            }
                        } else {
                            prevSuccessTime = System.currentTimeMillis()
                            MyNotificationManager.removeNetworkWarningNotify()
                        }
                    } else {
                        LogUtil.loge(TAG, "Could not acquire driverId.")
                    }
                }
            } catch (e: Exception) {
                reportException(RuntimeException("后台上传定位点失败", e))
                LogUtil.loge(TAG, "Upload batch point failed.", e)
            } finally {
                // Reached only after a successful tryLock, so the unlock always pairs with a held
                // lock.
                mutex.unlock()
            }
        }
    }
}
