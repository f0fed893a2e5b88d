/*
 * Checks that the two keep-alive services are running and restarts both when either is missing,
 * using JobScheduler to wake itself up. startJob schedules this JobService under a random id and
 * keeps that id in prevJobId, so the next startJob or stopJob call can cancel it first. On API 24
 * and above each job runs only once, so onStartJob schedules the next one before it returns. Below
 * that, a periodic job repeats on its own.
 */
package com.evmevik.driver.z_new_entry.service

import android.app.ActivityManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger

import java.util.concurrent.ThreadLocalRandom

class JobKeepAliveService : JobService() {
    override fun onStartJob(jobParameters: JobParameters): Boolean {
        LogUtil.loge("KeepAlive", "JobKeepAliveService周期检查")
        // The local service is checked first, and the remote one only when the local one is
        // running. A miss on either one restarts both services through startService.
        if (!isServiceRunning(applicationContext, KeepLiveDriverService::class.java.canonicalName)) {
            LogUtil.loge("KeepAlive", "保活本地服务重新拉起")
            DriverOperationLogger.logDriverAction("保活本地服务重新拉起", false)
            startService(this)
        } else if (!isServiceRunning(applicationContext, KeepLiveDriverRemoteService::class.java.canonicalName)) {
            LogUtil.loge("KeepAlive", "保活本地服务重新拉起")
            DriverOperationLogger.logDriverAction("保活本地服务重新拉起", false)
            startService(this)
        }
        // From API 24 the job is one-shot (see startJob), so it must be queued again here or the
        // checks stop.
        if (Build.VERSION.SDK_INT >= 24) {
            startJob(this)
        }
        // Returning false tells JobScheduler the work finished synchronously, so no jobFinished
        // call is needed.
        return false
    }


    /**
     * Starts both services together. Any Throwable thrown while starting them is swallowed, so
     * onStartJob still goes on to reschedule.
     */
    private fun startService(context: Context) {
        val intentDaemon = Intent(context, KeepLiveDriverService::class.java)
        val intentSub = Intent(context, KeepLiveDriverRemoteService::class.java)
        try {
            startService(intentDaemon)
            startService(intentSub)
        } catch (th: Throwable) {
        }
    }

    /**
     * Compares className with the component class name of every entry returned by
     * getRunningServices. The loop does not stop at the first match.
     */
    private fun isServiceRunning(ctx: Context, className: String): Boolean {
        var isRunning = false
        val servicesList = (ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(Integer.MAX_VALUE)
        for (si in servicesList) {
            if (className == si.service.className)
                isRunning = true
        }
        return isRunning
    }

    /**
     * Returning false asks JobScheduler not to retry a job that was stopped early.
     */
    override fun onStopJob(jobParameters: JobParameters): Boolean {
        return false
    }

    companion object {
        /**
         * Milliseconds. On API 24 and above it is both the minimum latency and the deadline; below
         * that it is the period.
         */
        private val JOB_RUN_INTERVAL = 5000
        /**
         * Id of the last scheduled job, held only in memory. -1 means nothing has been scheduled
         * in this process. Every real id is at least 1000, so the > 0 checks pass once a job
         * exists.
         */
        private var prevJobId = -1

        @JvmStatic
        fun startJob(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val mJobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                if (prevJobId > 0) mJobScheduler.cancel(prevJobId)
                // The random id runs from 1000 to 1999. The previous job was already cancelled, so
                // a repeated call replaces the job instead of adding one.
                val jobId = ThreadLocalRandom.current().nextInt(1000, 2000)
                val builder = JobInfo.Builder(
                        jobId,
                        ComponentName(context.packageName, JobKeepAliveService::class.java!!.getName())
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setMinimumLatency(JOB_RUN_INTERVAL.toLong())
                    // Setting the latency and the deadline to the same value makes the job due
                    // about 5000 ms after it is scheduled.
                    builder.setOverrideDeadline(JOB_RUN_INTERVAL.toLong())
                    builder.setBackoffCriteria(JOB_RUN_INTERVAL.toLong(), JobInfo.BACKOFF_POLICY_LINEAR)
                } else {
                    builder.setPeriodic(JOB_RUN_INTERVAL.toLong())
                }
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                //不要求设备充电
                builder.setRequiresCharging(false)
                //不要求设备处于空闲状态
                builder.setRequiresDeviceIdle(false)
                val jobInfo = builder.build()
                mJobScheduler.schedule(jobInfo)
                prevJobId = jobId
            }
        }

        @JvmStatic
        fun stopJob(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val mJobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                if (prevJobId > 0) mJobScheduler.cancel(prevJobId)
            }
        }
    }



}
