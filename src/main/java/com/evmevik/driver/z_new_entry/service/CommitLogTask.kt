/*
 * Each tick launches a coroutine on the main dispatcher that flushes order logs first and driver
 * logs second.
 */
package com.evmevik.driver.z_new_entry.service

import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger

import java.util.TimerTask

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 定时上传积压的订单日志和司机日志
 */
class CommitLogTask : TimerTask(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun run() {
        // run() returns at once and the flushes happen later, so ticks are not serialized against
        // each other here.
        launch {
            OrderOperationLogger.flush()
            DriverOperationLogger.flush()
        }
    }

}
