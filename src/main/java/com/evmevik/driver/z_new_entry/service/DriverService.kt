/*
 * Each start command asks TaskScheduler to start all tasks and returns START_STICKY. Android
 * therefore recreates the service after killing it and calls onStartCommand again.
 */
package com.evmevik.driver.z_new_entry.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.evmevik.driver.z_new_entry.schedule.TaskScheduler

/**
 * Started on every resume of the launcher: makes sure the background tasks (location upload,
 * location check, idle log, recording upload) are scheduled.
 */
class DriverService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        TaskScheduler.startAll()
        return START_STICKY
    }
}
