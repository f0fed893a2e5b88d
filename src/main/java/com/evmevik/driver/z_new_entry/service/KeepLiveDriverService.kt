/*
 * Runs as a foreground service and forms a pair with KeepLiveDriverRemoteService: each binds to
 * the other and restarts its partner when the binding drops. onCreate puts the service in the
 * foreground with a muted notification and registers it on EventBus. onStartCommand binds to the
 * partner and starts a muted, looping MediaPlayer once. onDestroy removes the foreground state,
 * unregisters from EventBus and stops playback.
 */
package com.evmevik.driver.z_new_entry.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.media.MediaPlayer
import android.os.IBinder

import com.evmevik.driver.activity.R
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.events.LoginSuccessEvent
import com.evmevik.driver.z_new_entry.notification.MyNotificationManager
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger
import com.util.lib.http.TokenErrorEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KeepLiveDriverService  : Service(){
    private var mediaPlayer : MediaPlayer? = null
    /**
     * Starts true and is changed by onTokenError and onLoginSuccess. It is volatile so that a
     * write on the main thread is seen by other threads.
     */
    @Volatile
    private var hasLogin = true
    override fun onBind(intent: Intent?): IBinder? = null

    private val serviceConnection = object:ServiceConnection{
        // Runs when the remote service goes away. Starting it and then rebinding with this same
        // connection keeps watching it after the restart.
        override fun onServiceDisconnected(name: ComponentName?) {
            val intent = Intent(this@KeepLiveDriverService, KeepLiveDriverRemoteService::class.java)
            startService(intent)
            bindService(intent,this, Context.BIND_ABOVE_CLIENT)
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        try {
            bindService(Intent(this@KeepLiveDriverService, KeepLiveDriverRemoteService::class.java), serviceConnection, Context.BIND_ABOVE_CLIENT)
        } catch (e: Exception) {
        }
        // Prevents a second player on repeated start commands. The local player is stored in the
        // field only after it has started. If MediaPlayer.create returns null, the field stays
        // null and the next command tries again.
        if(mediaPlayer == null){
            val mediaPlayer = MediaPlayer.create(this, R.raw.push_error)
            if(mediaPlayer!=null){
                mediaPlayer!!.setVolume(0f,0f)//静音循环播放
                mediaPlayer!!.isLooping=true
                mediaPlayer!!.start()
                this@KeepLiveDriverService.mediaPlayer = mediaPlayer
            }
        }
        return Service.START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        startForeground()
        EventBus.getDefault().register(this)
        DriverOperationLogger.logDriverAction("后台回传定位服务被启动", false)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.loge("KeepAlive","onDestroy")
        // Passing true also removes the notification shown by startForeground.
        stopForeground(true)
        EventBus.getDefault().unregister(this)
        if(mediaPlayer!=null){
            if(mediaPlayer!!.isPlaying){
                mediaPlayer!!.stop()
            }
        }
        mediaPlayer = null
        DriverOperationLogger.logDriverAction("后台回传定位服务被销毁", false)
    }


    /**
     * Creates a channel with no importance and private lock-screen visibility. It returns the
     * given id so the id can be passed straight on to a notification builder.
     */
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan = NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_NONE)
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenError(event: TokenErrorEvent) {
        hasLogin = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        hasLogin = true
    }

    private fun startForeground() {
        // Called from onCreate, so the service is in the foreground from creation. startForeground
        // needs a non-zero id.
        startForeground(61234, MyNotificationManager.buildMuteNotification("示例司机端","正在运行..."))
    }

}
