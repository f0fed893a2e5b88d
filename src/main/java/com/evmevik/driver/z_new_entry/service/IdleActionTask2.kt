/*
 * While the pre-order state is 3 and the order id is positive, each tick may append an order log
 * entry. The entry holds the current address, whether the driver is in the operating region, a
 * waiting time chosen by drive state, and the displayed distance. An entry is written at most once
 * per 300 server-time seconds. fiveMinuteTimestamp is the only cross-tick state; it starts at 0,
 * so the first qualifying tick logs immediately.
 */
package com.evmevik.driver.z_new_entry.service

import com.evmevik.driver.z_new_entry.activity.cur_order.util.TimeUtil
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService

import java.util.TimerTask

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IdleActionTask2 : TimerTask(), CoroutineScope {

    /**
     * Five minutes, expressed in server-time seconds.
     */
    private val FIVE_MINUTES_SECONDS = 300

    private var fiveMinuteTimestamp = 0

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun run() {
        launch {
            if (DrivingModel.getPreOrderState() != 3) return@launch
            val orderId = DrivingModel.getOrderId()
            if (orderId <= 0) return@launch

            val recentAddress = MainLocationService.getRecentAddress()
            val serverTimeService = ServerTimeService.instance
            val serverTimeSeconds = serverTimeService.serverTimeSeconds

            // For example, with the last log at 1000, a tick at 1299 gives 299 and is skipped,
            // while a tick at 1300 logs and moves the stamp to 1300.
            if (serverTimeSeconds - fiveMinuteTimestamp >= FIVE_MINUTES_SECONDS) {
               fiveMinuteTimestamp = serverTimeSeconds

                var info = "后台五分钟定时上传用户操作 当前位置$recentAddress 是否在运营城市内:${MainLocationService.isDriverInOwnRegionStr()}"

                // 上传当前位置和每个状态下的等候时间

                when(DrivingModel.getPhase2DriveState()) {
                    // States 1 and 3 report the already accumulated wait time as stored.
                    1 -> {
                        info += " 等候时间:${DrivingModel.getPhase2WaitTimeFormatted()}"
                    }

                    2 -> {

                        val count = DrivingModel.getPhase2BeginWaitTime()
                        // In state 2 the wait is still running, so the time since it began is
                        // added to the accumulated total. For example, with a start at 1000, a
                        // current time of 1120 and 60 already accumulated, the result is 180
                        // seconds.
                        val currentWaitTime = (serverTimeSeconds - count) + DrivingModel.getPhase2WaitTime()

                        info += " 等候时间:${TimeUtil.count2Time(currentWaitTime)}"
                    }

                    3 -> {
                        info += " 等候时间:${DrivingModel.getPhase2WaitTimeFormatted()}"
                    }
                }

                // 上传公里数
                info += " 公里数:${DrivingModel.getShowKMDisplayString()}"

                // The order id is passed as a string together with the assembled text.
                OrderOperationLogger.logOrderActionAndFlush(orderId.toString(), info)
            }
        }
    }
}
