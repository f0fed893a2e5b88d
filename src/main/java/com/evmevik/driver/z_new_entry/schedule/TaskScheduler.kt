/*
 * Runs the app's periodic background jobs on one shared scheduled pool. Location commit and
 * location check run every 10 seconds, and the idle, recorder-upload and log-upload tasks run
 * every five minutes, each with its first run after 1 second. startAll may be called again and
 * again: each job's future is kept in a field, and a job is scheduled only while that field is
 * null, so repeat calls add no duplicates.
 */
package com.evmevik.driver.z_new_entry.schedule

import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.evmevik.driver.z_new_entry.service.CheckLocationTask
import com.evmevik.driver.z_new_entry.service.CommitLogTask
import com.evmevik.driver.z_new_entry.service.CommitLocationTask
import com.evmevik.driver.z_new_entry.service.CommitRecorderFileTask
import com.evmevik.driver.z_new_entry.service.IdleActionTask2
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object TaskScheduler {

    private val TAG = this::class.java.simpleName

    /**
     * 10 * 1000 = 10,000 ms, the period of the two location tasks, and 5 * 60 * 1000 = 300,000 ms
     * for the others.
     */
    private const val TASK_INTERVAL_MILLI = 10 * 1000L

    private const val INITIAL_DELAY = 1 * 1000L

    private const val FIVE_MINUTES_MILLI = 5 * 60 * 1000L// 五分钟

    private var commitFuture: ScheduledFuture<*>? = null

    private var checkLocationFuture: ScheduledFuture<*>? = null

    private var idleActionFuture: ScheduledFuture<*>? = null

    private var commitRecorderFuture: ScheduledFuture<*>? = null

    private var commitLogFuture: ScheduledFuture<*>? = null

    /**
     * Four core threads are shared by the five jobs and by any caller of scheduleAtFixedRate. A
     * rejected submission, such as one made after shutdown, goes to onTaskRejected instead of
     * throwing.
     */
    private val executor: ScheduledExecutorService = ScheduledThreadPoolExecutor(4, ::onTaskRejected)

    /**
     * It only logs, and the rejected runnable is dropped.
     */
    private fun onTaskRejected(runnable: Runnable, executor: ThreadPoolExecutor) {
        LogUtil.loge(TAG,"任务被拒绝")
    }

    /**
     * Lets other code put its own fixed-rate job on the same pool. The caller keeps the returned
     * future, which startAll does not track.
     */
    fun scheduleAtFixedRate(
        runnable: Runnable,
        initialDelay: Long,
        period: Long,
        unit: TimeUnit
    ): ScheduledFuture<*> {
        return executor.scheduleAtFixedRate(runnable,initialDelay,period, unit)
    }

    /**
     * Synchronized so that two calls at once cannot both see a null field and schedule the same
     * task twice.
     */
    @Synchronized
    fun startAll() {

        DriverOperationLogger.logDriverAction("定时任务调度器检查并重启", false)

        if(commitFuture == null){
            // At fixed rate, a run that outlasts the 10-second period delays the next run instead
            // of overlapping it. A run that throws stops later runs, and because the field stays
            // non-null, later startAll calls do not schedule it again.
            commitFuture = executor.scheduleAtFixedRate(
                CommitLocationTask(),
                INITIAL_DELAY,
                TASK_INTERVAL_MILLI,
                TimeUnit.MILLISECONDS
            )
            DriverOperationLogger.logDriverAction("定位提交任务启动", false)
        }

        if (checkLocationFuture == null) {
            checkLocationFuture = executor.scheduleAtFixedRate(
                CheckLocationTask(),
                INITIAL_DELAY,
                TASK_INTERVAL_MILLI,
                TimeUnit.MILLISECONDS
            )
            DriverOperationLogger.logDriverAction("定位监视任务启动", false)
        }

        if (idleActionFuture == null) {
            idleActionFuture = executor.scheduleAtFixedRate(
                IdleActionTask2(),
                INITIAL_DELAY,
                FIVE_MINUTES_MILLI,
                TimeUnit.MILLISECONDS
            )
            DriverOperationLogger.logDriverAction("空闲计时任务启动", false)
        }

        if(commitRecorderFuture == null) {
            commitRecorderFuture = executor.scheduleAtFixedRate(
                CommitRecorderFileTask(DriverApplication.getApplication()),
                INITIAL_DELAY,
                FIVE_MINUTES_MILLI,
                TimeUnit.MILLISECONDS
            )
            DriverOperationLogger.logDriverAction("录音上传任务启动", false)
        }

        if (commitLogFuture == null) {
            // Unlike the four tasks above, starting this one writes no operation-log entry.
            commitLogFuture = executor.scheduleAtFixedRate(CommitLogTask(), INITIAL_DELAY, FIVE_MINUTES_MILLI, TimeUnit.MILLISECONDS)
        }
    }

}
