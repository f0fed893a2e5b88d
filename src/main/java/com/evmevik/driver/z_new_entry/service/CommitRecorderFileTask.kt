/*
 * Hands the upload from the timer thread to a coroutine on the IO dispatcher once the storage
 * permission check passes, so file reads and network calls never hold the timer. The coroutine
 * holds the companion mutex while it sends each .aac file in COMPLETE_PATH as one Base64 line,
 * under the order id taken from the file name, and deletes the file on success.
 */
package com.evmevik.driver.z_new_entry.service

import android.Manifest
import android.content.Context
import android.util.Base64
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.z_new_entry.AppConstant
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.api.DriverApi
import com.evmevik.driver.z_new_entry.reportException
import java.io.File
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Uploads the merged order recordings (COMPLETE_PATH/<orderId>.aac) and deletes each one the
 * server accepts; a failed one stays for the next run.
 */
class CommitRecorderFileTask(private val context: Context) : TimerTask(), CoroutineScope {

    companion object {
        private val TAG = CommitRecorderFileTask::class.java.simpleName

        /**
         * Shared by all instances, so the scheduled run and a run after an order never send the
         * same file twice.
         */
        private val mutex = Mutex()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    override fun run() {
        if (PhoneUtil.lacksPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) return
        launch {
            // tryLock does not wait, so a run that finds another in progress ends at once. Because
            // this return sits before the try, the finally never unlocks a mutex this run does not
            // hold.
            if (!mutex.tryLock()) return@launch
            try {
                // listFiles gives null for a missing or unreadable folder, which ends the run; an
                // empty folder sends nothing.
                val files = File(AppConstant.COMPLETE_PATH).listFiles { f -> f.isFile && f.name.endsWith(".aac") } ?: return@launch
                for (file in files) {
                    // The name without its extension is the order id, so 12345.aac is sent as
                    // order 12345.
                    val orderId = file.name.removeSuffix(".aac")
                    val mp3 = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
                    val response = DriverApi.sendOrderSound(DriverModel.getDriverId(), orderId, mp3)
                    if (response.isSuccess) {
                        file.delete()
                        LogUtil.loge(TAG, "录音上传成功，订单id:$orderId")
                    } else {
                        LogUtil.loge(TAG, "录音上传失败，订单id:$orderId 状态码:${response.stateCode}")
                    }
                }
            } catch (e: Exception) {
                // An exception from any file ends the loop, so that file and every one after it
                // wait for the next run.
                reportException(RuntimeException("上传订单录音失败", e))
                LogUtil.loge(TAG, "Upload recorder file failed.", e)
            } finally {
                mutex.unlock()
            }
        }
    }
}
