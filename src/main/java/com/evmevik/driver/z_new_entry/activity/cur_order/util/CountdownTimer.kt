/*
 * Counts down to a target server-time timestamp and reports the remaining time once a second.
 * start measures the gap against ServerTimeService: if the target has already passed it calls
 * onComplete at once, otherwise it sets the running flag and runs the runnable directly. The
 * runnable then re-posts itself through the handler every second. Every tick reuses the same
 * CountDownBean, whose count setter also rebuilds the formatted text. stop only clears the flag,
 * so the next scheduled run does nothing and stops re-posting.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order.util

import android.os.Handler

import com.evmevik.driver.z_new_entry.servertime.ServerTimeService

/**
 * 倒计时 定时任务
 */
class CountdownTimer(
    private val onTick: (CountDownBean) -> Unit,
    private val onComplete: () -> Unit
) {

    // 倒计时 目标 时间戳 毫秒
    private var millisInFuture = 0L

    // 倒计时 剩余时间 毫秒
    private var remainingMilli = 0L

    // 仅用于向UI传递 需要显示的剩余时间的格式化内容
    private val countDownBean = CountDownBean()

    /**
     * The no-argument Handler uses the Looper of the thread that builds the timer, so later ticks
     * run on that thread.
     */
    private val handler = Handler()
    private val runnable = CountdownRunnable()

    // 定时任务是否正在运行
    @Volatile
    private var isRunning = false

    /**
     * 启动倒计时
     *
     * @param millisInFuture 倒计时 目标 时间戳 毫秒
     */
    fun start(millisInFuture: Long) {

        this.millisInFuture = millisInFuture

        // 计算剩余时间
        val remainingSeconds = millisInFuture - ServerTimeService.instance.serverTimeMilli

        // An expired target gives no tick; only onComplete fires.
        if (remainingSeconds <= 0) {

            // 已过期, 直接进行完成回调
            onComplete()

        } else {

            // 没过期, 开启定时任务
            isRunning = true
            // The first tick runs on the calling thread before start returns.
            runnable.run()

        }
    }

    /**
     * 停止倒计时
     */
    fun stop() {
        // The pending post is not removed; when it runs it sees the flag cleared, so neither
        // onTick nor onComplete fires after stop.
        isRunning = false
    }

    private inner class CountdownRunnable : Runnable {
        override fun run() {
            if (isRunning) {
                // 每秒钟 计算 剩余时间 更新文本框，延迟1秒再次执行
                remainingMilli = millisInFuture - ServerTimeService.instance.serverTimeMilli
                if (remainingMilli > 0) {
                    // Integer division truncates: 5999 ms becomes 5, shown as 00:00:05.
                    countDownBean.count = (remainingMilli / 1000).toInt()
                    onTick(countDownBean)
                    handler.postDelayed(this, 1000)
                } else {
                    isRunning = false
                    remainingMilli = 0L
                    // 倒计时结束 触发结束回调
                    onComplete()
                }
            }
        }
    }

    /**
     * 用于传递 需要显示的剩余时间的格式化内容
     */
    class CountDownBean {

        // 暂存 倒计时剩余 秒数
        var count = 0
            set(value) {
                // For 3725 seconds this gives hour 1, minute 2 and second 5, so the text is
                // "01:02:05".
                val hour = value / 60 / 60 //时
                val minute = value / 60 % 60 //分
                val second = value % 60 //秒
                time = String.format(
                    "%s:%s:%s",
                    if (hour > 9) "$hour" else "0$hour",
                    if (minute > 9) "$minute" else "0$minute",
                    if (second > 9) "$second" else "0$second"
                )
                field = value
            }

        // 暂存 剩余时间的格式化内容
        var time: String = ""

    }

}
