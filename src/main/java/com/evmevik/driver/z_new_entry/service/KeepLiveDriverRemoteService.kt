/*
 * Partner of KeepLiveDriverService. Each start command binds to that service with
 * BIND_ABOVE_CLIENT, and a lost binding starts and rebinds it. The service exposes no binder and
 * returns START_STICKY.
 */
package com.evmevik.driver.z_new_entry.service

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

class KeepLiveDriverRemoteService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            bindService(Intent(this@KeepLiveDriverRemoteService, KeepLiveDriverService::class.java), connection, Context.BIND_ABOVE_CLIENT)
        } catch (e: Exception) {
        }
        return Service.START_STICKY
    }

    private val connection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            val intent = Intent(this@KeepLiveDriverRemoteService, KeepLiveDriverService::class.java)
            startService(intent)
            // Reuses this same connection, so a later disconnect triggers the restart again.
            bindService(intent, this, Context.BIND_ABOVE_CLIENT)
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        }
    }


}
