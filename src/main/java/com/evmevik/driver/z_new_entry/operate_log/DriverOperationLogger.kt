/*
 * Buffers driver action records in a local GreenDAO table and uploads them in batches through
 * DriverOperationApi, on the IO dispatcher. Every read and write of the table happens inside
 * synchronized(dao), so the dao also serves as the shared lock. Each insert runs trimLogs, which
 * caps the table near MAX_COUNT rows and signals an upload once FLUSH_THRESHOLD rows exist.
 * submitLog deletes only the rows it sent, and only after the server reports success; otherwise
 * they stay for the next attempt.
 */
package com.evmevik.driver.z_new_entry.operate_log

import android.Manifest
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.greendao.GreenDAOService
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.api.DriverOperationApi
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 司机操作日志单例
object DriverOperationLogger : CoroutineScope {
    /**
     * Created on first use; it is also the monitor object that serializes inserts, trims and the
     * reads and deletes done around an upload.
     */
    internal val dao by lazy { GreenDAOService.instance.session.driverOperationLogDao }

    private const val MAX_COUNT = 200
    private const val FLUSH_THRESHOLD = 20
    private val TAG = DriverOperationLogger::class.java.simpleName

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * 异步记录司机操作日志
     * 不会频繁上传
     * @param isOrderAction 是否为订单相关动作
     */
    fun logDriverAction(action: String?, isOrderAction: Boolean = false) {
        // Blank actions are dropped, and so is every action when the storage permission is
        // missing.
        if (action.isNullOrBlank()) return
        if (PhoneUtil.lacksPermission(
                DriverApplication.getApplication(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
            return
        launch {
            val driverActionLog = DriverOperationLog(
                DriverModel.getDriverIdLong(), ServerTimeService.instance.serverTimeSeconds,
                action, isOrderAction
            )
            try {
                var isLocalCacheFull = false
                synchronized(dao) {
                    val insertId = dao.insert(driverActionLog)
                    LogUtil.loge(TAG, "新增的司机日志ID:${insertId}")
                    isLocalCacheFull = trimLogs()
                }
                // 不需要额外起协程，因为顶层协程已经是异步的
                if (isLocalCacheFull)
                    submitLog()
            } catch (e: Throwable) {
                LogUtil.loge("插入司机日志失败", e)
                reportException(RuntimeException("插入司机日志失败", e))
            }
        }
    }

    /**
     * 异步记录司机操作日志，同时立即提交
     * @param isOrderAction 是否为订单相关动作
     */
    fun logDriverActionAndFlush(action: String?, isOrderAction: Boolean = false) {
        if (PhoneUtil.lacksPermission(
                DriverApplication.getApplication(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
            return
        launch {
            // This uses isNullOrEmpty, so a whitespace-only action is stored here, while
            // logDriverAction drops it.
            if (!action.isNullOrEmpty()) {
                val driverActionLog = DriverOperationLog(
                    DriverModel.getDriverIdLong(), ServerTimeService.instance.serverTimeSeconds,
                    action, isOrderAction
                )
                try {
                    synchronized(dao) {
                        val insertId = dao.insert(driverActionLog)
                        LogUtil.loge(TAG, "新增的司机日志ID:${insertId}")
                        trimLogs()
                    }
                } catch (e: Throwable) {
                    LogUtil.loge("插入司机日志失败", e)
                    reportException(RuntimeException("插入司机日志失败", e))
                }
            }
            // The upload runs even when no row was added, so a null action still acts as a flush.
            submitLog()
        }
    }

    /**
     * 立即提交司机日志
     */
    fun flush() {
        launch {
            submitLog()
        }
    }

    /**
     * 清理多余日志：最新的MAX_COUNT条之前的全部移除
     * @return 是否应该提交日志了
     */
    internal fun trimLogs(): Boolean {
        // The count includes the row just inserted by the caller.
        val count = dao.queryBuilder().buildCount().forCurrentThread().count()
        LogUtil.loge(TAG, "司机操作日志总数:${count}")
        if (count > MAX_COUNT) {
            // 查询最新的MAX_COUNT条之前的第一条，以便清除它及此前的
            val added_start_log = dao.queryBuilder().orderDesc(DriverOperationLogDao.Properties.Id).offset(MAX_COUNT)
                .limit(1)
                .list().firstOrNull()
            added_start_log?.let { start_log ->
                val queryBuilder = dao.queryBuilder().where(DriverOperationLogDao.Properties.Id.le(start_log.id))
                val clear_log = queryBuilder.list()
                // 插入一条标记日志
                val clear_log_amount = count - MAX_COUNT
                dao.insert(
                    DriverOperationLog(
                        DriverModel.getDriverIdLong(), ServerTimeService.instance.serverTimeSeconds,
                        "本地逾期未上传司机操作日志超过上限${MAX_COUNT}条，已清理了${clear_log_amount}条", false
                    )
                )
                queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities()
                // The delete bypasses the identity scope, so the cache is cleared to stop removed
                // entities from being served again.
                dao.detachAll()
                for (log: DriverOperationLog in clear_log) {
                    LogUtil.loge(TAG, "移除的司机操作日志ID:${log.id}")
                }
            }
        }
        // The pre-trim count is compared. For example, 20 rows return true and trigger an upload
        // in logDriverAction.
        return count >= FLUSH_THRESHOLD
    }

    /**
     * 提交保存的司机操作日志
     */
    internal suspend fun submitLog() {
        try {
            // The rows are read once under the lock. Only their ids are deleted later, so rows
            // inserted during the network call are kept.
            val logs = synchronized(dao) {
                val find_all = dao.queryBuilder().build().forCurrentThread().list()
                find_all
            }
            val saveRes = DriverOperationApi.saveDriverAction(logs)
            if (saveRes.isSuccess) {
                // 本次查询包含的所有日志id
                val ids = logs.map { it.id }
                synchronized(dao) {
                    dao.deleteByKeyInTx(ids)
                    dao.detachAll()
                }
                LogUtil.loge(TAG, "提交操作日志成功，数量:${logs.size}")
            } else {
                // On failure the rows stay in the table and are sent again on the next submit.
                LogUtil.loge(TAG, "提交操作日志失败. 状态码:${saveRes.stateCode}")
            }
        } catch (e: Throwable) {
            LogUtil.loge("提交司机日志失败", e)
            reportException(RuntimeException("提交司机日志失败", e))
        }
    }
}
