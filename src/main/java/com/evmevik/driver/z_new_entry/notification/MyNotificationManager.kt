/*
 * Builds and posts the driver app's status notifications, such as location, network and new-order
 * alerts. Each show method builds a Notification and posts it with NotificationManager.notify
 * under a fixed ID, and each remove method cancels that same ID. statusMap remembers which
 * warnings are up, so the freeze and network warnings are posted only once until they are removed.
 * Every method that touches statusMap is @Synchronized on this object. Some show and remove
 * methods also speak a phrase through SpeechUtils.
 */
package com.evmevik.driver.z_new_entry.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

import com.evmevik.driver.util.SpeechUtils
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity
import com.evmevik.driver.z_new_entry.activity.main_map.utlis.NotificationUtils
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService
import com.ysr.citypicker.R

object MyNotificationManager {


    private val statusMap = HashMap<Int, Boolean>()
    /**
     * These public IDs differ from the private IDs in this object. That matters because notify
     * with an ID that is already in use replaces that notification.
     */
    const val RECORDING_ID = 60002
    const val BACKGROUND_LOCATION_ID = 3939
    const val KEEP_ALIVE_SERVICE_ID = 61234
    //位置跳变错误ID
    private const val LOCATION_SOURCE_ID = 60000
    //后台定位服务错误ID
    private const val LOCATION_STOPPED_WARNING_ID = 60003

    /**
     * Looks up the system service through the application context on every access instead of
     * keeping a reference.
     */
    private val manager: NotificationManager
        get() = DriverApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Returns at once if the warning is already flagged. Otherwise it posts with noClear and
     * onGoing set, so the user cannot swipe it away and it stays until removeLocationFreezeWarning
     * runs.
     */
    @Synchronized fun showLocationFreezeWarning(title: String, content: String) {
        if (statusMap[LOCATION_STOPPED_WARNING_ID] == true)
            return

        val notification = buildMuteNotification(title, content, false, true, true)
        manager.notify(LOCATION_STOPPED_WARNING_ID, notification)
        statusMap.put(LOCATION_STOPPED_WARNING_ID, true)
    }

    /**
     * Clearing the flag is what lets the next showLocationFreezeWarning post again.
     */
    @Synchronized fun removeLocationFreezeWarning() {
        manager.cancel(LOCATION_STOPPED_WARNING_ID)
        statusMap.remove(LOCATION_STOPPED_WARNING_ID)
    }

    /**
     * There is no statusMap guard here, so every call speaks again and reposts. Cancelling first
     * makes the notify post a new notification rather than update the existing one in place.
     */
    @Synchronized fun showLocationChangedNotify(title: String, content: String) {
        SpeechUtils.getInstance().speakText("定位信号弱")
        manager.cancel(LOCATION_SOURCE_ID)

        val notification = buildMuteNotification(title, content, true, true, false)
        manager.notify(LOCATION_SOURCE_ID, notification)
    }

    /**
     * Speaks the recovery phrase on every call, even when no notification is showing.
     */
    @Synchronized
    fun removeLocationChangedNotify() {
        SpeechUtils.getInstance().speakText("定位信号已恢复")
        manager.cancel(LOCATION_SOURCE_ID)
    }

    //接单通知
    private const val PUSH_ORDER_ID = 60001

    /**
     * Uses the same cancel-then-notify sequence, with all three flags set and the order sound from
     * buildPushNotification.
     */
    @Synchronized fun showPushOrderNotify(title: String, content: String) {
        manager.cancel(PUSH_ORDER_ID)

        val notification = buildPushNotification(title, content, true, true, true)
        manager.notify(PUSH_ORDER_ID, notification)
    }

    @Synchronized fun removePushOrderNotify() {
        manager.cancel(PUSH_ORDER_ID)
    }

    //网络错误
    private const val NETWORK_ERROR_WARNING_ID = 60004
    /**
     * Because of the early return, the spoken warning plays only on the first call until
     * removeNetworkWarningNotify resets the flag.
     */
    @Synchronized fun showNetworkWarningNotify(title: String, content: String) {
        if (statusMap[NETWORK_ERROR_WARNING_ID] == true)
            return

        SpeechUtils.getInstance().speakText("网络信号弱")
        val notification = buildMuteNotification(title, content, false, true, true)
        manager.notify(NETWORK_ERROR_WARNING_ID, notification)
        statusMap.put(NETWORK_ERROR_WARNING_ID, true)
    }

    /**
     * Acts only while the warning is flagged, so the "connected" phrase is spoken once per warning
     * instead of on every call. Setting the flag to false has the same effect on the guard as
     * removing the key.
     */
    @Synchronized fun removeNetworkWarningNotify() {
        if (statusMap[NETWORK_ERROR_WARNING_ID] == true) {
            manager.cancel(NETWORK_ERROR_WARNING_ID)
            statusMap.put(NETWORK_ERROR_WARNING_ID, false)
            SpeechUtils.getInstance().speakText("网络已连接")
        }
    }

    /**
     * 通用通知
     */
    fun buildNotification(title: String, content: String, autoCancel: Boolean = false, noClear: Boolean = false, onGoing: Boolean = false): Notification {

        // On Android O and later, the builder comes from NotificationUtils.getDefaultNotification.
        // Below O it is built here with a MainActivity content intent and the server time as its
        // timestamp. The flags are then ORed onto the built notification so that flags the builder
        // already set are kept.
        val notification: Notification
        val context = DriverApplication.getApplication()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android Oreo 之上版本通知
            val notificationUtils = NotificationUtils(context)
            val builder = notificationUtils.getDefaultNotification(title, content)
            notification = builder.build()
        } else {
            //Android Oreo 之前版本通知
            val builder = Notification.Builder(context)

            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK)

            builder.setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(content)
                    .setWhen(ServerTimeService.instance.serverTimeMilli)

            // setCategory and setVisibility need API 21, so this block runs only on Lollipop
            // through Nougat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setCategory(Notification.CATEGORY_SERVICE).setVisibility(Notification.VISIBILITY_PUBLIC)
            }
            notification = builder.build()
        }

        //使用默认提示音
        notification.defaults = Notification.DEFAULT_SOUND

        //设置点击notify是否取消通知并消失，true:取消并消失，false:不取消并不消失
        if (autoCancel)
            // Worked example: flags start at 0, and autoCancel sets FLAG_AUTO_CANCEL (16). If
            // noClear is also true, FLAG_NO_CLEAR (32) is added, giving 48. onGoing would then add
            // FLAG_ONGOING_EVENT (2), giving 50.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

        //删除通知栏类型，true:不允许通通知栏直接删除，false:允许通知栏直接删除
        if (noClear)
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR

        //设置为正在进行中，一般用于前台服务
        if (onGoing)
            notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT

        return notification
    }

    /**
     * 通用静音通知
     */
    fun buildMuteNotification(title: String, content: String, autoCancel: Boolean = false, noClear: Boolean = false, onGoing: Boolean = false): Notification {

        // Follows the same flow as buildNotification. It differs in using
        // NotificationUtils.buildMuteNotification on O and later, and in calling setSound(null,
        // null) below O.
        val notification: Notification
        val context = DriverApplication.getApplication()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android Oreo 之上版本通知
            val notificationUtils = NotificationUtils(context)
            val builder = notificationUtils.buildMuteNotification(title, content)
            notification = builder.build()
        } else {
            //Android Oreo 之前版本通知
            val builder = Notification.Builder(context)

            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK)

            builder.setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(content)
                    .setWhen(ServerTimeService.instance.serverTimeMilli)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setCategory(Notification.CATEGORY_SERVICE).setVisibility(Notification.VISIBILITY_PUBLIC)
            }

            //默认无声音
            builder.setSound(null, null)

            notification = builder.build()
        }

        //使用默认提示音
        notification.defaults = Notification.DEFAULT_SOUND

        //设置点击notify是否取消通知并消失，true:取消并消失，false:不取消并不消失
        if (autoCancel)
            // The same OR pattern applies. The locationChanged call passes autoCancel and noClear,
            // and the freeze and network warnings pass noClear and onGoing.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

        //删除通知栏类型，true:不允许通通知栏直接删除，false:允许通知栏直接删除
        if (noClear)
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR

        //设置为正在进行中，一般用于前台服务
        if (onGoing)
            notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT

        return notification
    }

    /**
     * Builds the new-order alert. Unlike the other two builders, it sets the intents, text,
     * priority and icons itself on both API paths.
     */
    fun buildPushNotification(title: String, content: String, autoCancel: Boolean = false, noClear: Boolean = false, onGoing: Boolean = false): Notification {

        val notification: Notification
        val context: Context = DriverApplication.getApplication()

        //推送通知声音
        val soundUri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.order_inform)


        // The intent is shared by both branches and used as both the full-screen intent and the
        // content intent. Its request code is 0 and its flags are 0.
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, 0)

        // soundUri is applied only in the pre-O branch. On O and later, this code does not set a
        // sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android Oreo 之上版本通知
            val notificationUtils = NotificationUtils(context)
            val builder = notificationUtils.buildPushOrderNotification()

            // Passing true for highPriority to setFullScreenIntent asks the system to treat this
            // as an urgent alert, which may launch MainActivity instead of only showing the
            // notification. The small icon here comes from a different R class than the one used
            // in the pre-O branch.
            builder.setFullScreenIntent(pendingIntent, true)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setSmallIcon(com.evmevik.driver.activity.R.drawable.icon_task_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(DriverApplication.getApplication().resources,
                            com.evmevik.driver.activity.R.drawable.icon_task_icon))
                    .setOngoing(true).setAutoCancel(false)

            notification = builder.build()
        } else {
            //Android Oreo 之前版本通知
            val builder = Notification.Builder(context)
            builder.setFullScreenIntent(pendingIntent, true)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(DriverApplication.getApplication().resources,
                            com.evmevik.driver.activity.R.drawable.icon_task_icon))
                    .setOngoing(true).setAutoCancel(false)
                    .setContentText(content)
                    .setWhen(ServerTimeService.instance.serverTimeMilli)

            // API 21 and later take the AudioAttributes overload with USAGE_NOTIFICATION. Earlier
            // versions use the Uri-only setSound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setCategory(Notification.CATEGORY_SERVICE)
                        .setSound(soundUri, AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
                        .setVisibility(Notification.VISIBILITY_PUBLIC)

            } else {
                builder.setSound(soundUri)
            }

            notification = builder.build()
        }

        //设置点击notify是否取消通知并消失，true:取消并消失，false:不取消并不消失
        if (autoCancel)
            // The builder set setAutoCancel(false), but ORing FLAG_AUTO_CANCEL here adds it again
            // whenever autoCancel is true, which is what showPushOrderNotify passes.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

        //删除通知栏类型，true:不允许通通知栏直接删除，false:允许通知栏直接删除
        if (noClear)
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR

        //设置为正在进行中，一般用于前台服务
        if (onGoing)
            notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT

        // The caller posts this notification. Building it neither notifies nor touches statusMap.
        return notification
    }

}
