/*
 * Records order actions, stamped with server time, into a local GreenDAO table on the IO
 * dispatcher, and uploads them grouped by order id. Inserts and count checks run under a lock on
 * the dao. Once 20 or more rows are stored, or a flush is requested, submitLog sends each order's
 * rows and deletes only the groups the server accepted, so failed groups stay for a later attempt.
 */
package com.evmevik.driver.z_new_entry.operate_log

import android.Manifest
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.util.TimeUtils
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.HttpResponse
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.api.DriverOperationApi
import com.evmevik.driver.z_new_entry.greendao.GreenDAOService
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 订单操作日志记录器
 */
object OrderOperationLogger : CoroutineScope {
    private val TAG = OrderOperationLogger::class.java.simpleName
    private const val FLUSH_THRESHOLD = 20 //当日志数量达到此值后，会自动提交给服务器

    private val dao: OrderOperationLogDao by lazy {
        GreenDAOService.instance.session.orderOperationLogDao
    }

    /**
     * Every launch from this object runs on Dispatchers.IO, so database and network work stay off
     * the calling thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    fun logCurrentOrderActionIfAny(action: String?) {
        // Logs only while an order id above zero is active.
        if (DrivingModel.getOrderId() > 0L) {
            logOrderAction(DrivingModel.getOrderIdString(), action)
        }
    }

    fun logOrderAction(orderId: String?, action: String?) {
        if (orderId.isNullOrBlank() || action.isNullOrBlank()) return
        // Without write-storage permission the action is dropped, not queued.
        if (PhoneUtil.lacksPermission(DriverApplication.getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) return
        launch {
            val seconds = TimeUtils.convertAll(ServerTimeService.instance.serverTimeSeconds)
            val log = OrderOperationLog(seconds, action, orderId)
            // The lock makes insert and count one step, so the count always includes this row.
            val needFlush = synchronized(dao) {
                dao.insert(log)
                trimLogs()
            }
            if (needFlush) {
                submitLog()
            }
        }
    }

    /**
     * Unlike logOrderAction, a blank id or action skips the insert but still uploads stored rows.
     */
    fun logOrderActionAndFlush(orderId: String?, action: String?) {
        if (PhoneUtil.lacksPermission(DriverApplication.getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) return
        launch {
            if (!orderId.isNullOrBlank() && !action.isNullOrBlank()) {
                val seconds = TimeUtils.convertAll(ServerTimeService.instance.serverTimeSeconds)
                val log = OrderOperationLog(seconds, action, orderId)
                synchronized(dao) {
                    dao.insert(log)
                    trimLogs()
                }
            }
            submitLog()
        }
    }

    fun flush() {
        launch {
            submitLog()
        }
    }

    private fun trimLogs(): Boolean {
        // Counts all stored rows across orders, e.g. 19 stored plus this insert gives 20,
        // returning true.
        val count = dao.queryBuilder().buildCount().forCurrentThread().count()
        return count >= FLUSH_THRESHOLD
    }

    private suspend fun submitLog() {
        // Rows are read under the lock but sent outside it, so logging continues during network
        // calls, and rows added meanwhile wait for the next submit.
        val allList = synchronized(dao) {
            dao.queryBuilder().build().forCurrentThread().list()
        }
        val logs = allList.groupBy { it.orderId }
        if (logs.isEmpty()) return
        for (entry in logs) {
            val orderId = entry.key
            val logList = entry.value
            val response: HttpResponse = DriverOperationApi.saveOrderAction(orderId, logList)
            if (response.isSuccess) {
                val logIds = logList.map { it.id }
                synchronized(dao) {
                    // Deletes exactly the ids sent, then clears cached entities.
                    dao.deleteByKeyInTx(logIds)
                    dao.detachAll()
                }
                LogUtil.loge(TAG, "提交操作日志成功，数量:${allList.size}")
            } else {
                LogUtil.loge(TAG, "提交操作日志失败. 状态码:${response.stateCode}")
            }
        }
    }

}
