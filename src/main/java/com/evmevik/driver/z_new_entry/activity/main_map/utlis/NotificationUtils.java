/*
 * Registers three notification channels with different importance when it is constructed, and
 * hands out builders bound to each channel id. The default channel is ordinary, the mute channel
 * is low importance with no sound or vibration, and the order channel is high importance with a
 * bundled sound. It relies on NotificationChannel and channel-aware builders, which exist from API
 * level 26.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.utlis;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioAttributes;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.ysr.citypicker.R;

/**
 * 使用分渠道推送，而不是一起推送
 * 分为默认、静默、推单三个渠道，每个渠道设置不同的重要性
 */

public class NotificationUtils extends ContextWrapper {
    private NotificationManager mManager;
    /**
     * Channel ids are what the system stores user settings under; once a channel exists,
     * re-creating it with the same id does not change its importance or sound.
     */
    public static final String DEFAULT_CHANNEL_ID = "com.evmevik.driver.activity.common";
    public static final String MUTE_CHANNEL_ID = "com.evmevik.driver.activity.mute";
    public static final String PUSH_ORDER_CHANNEL_ID = "com.evmevik.driver.activity.order";

    public static final String PUSH_ORDER_CHANNEL_NAME = "新订单通知";
    public static final String DEFAULT_CHANNEL_NAME = "司机端服务通知";
    public static final String MUTE_CHANNEL_NAME = "静默通知";

    /**
     * Every construction registers the channels again; with unchanged ids, the system keeps the
     * existing channels and the user's settings.
     */
    public NotificationUtils(Context base) {
        super(base);
        // 根据不同级别配置渠道
        buildAllChannel(base);
    }

    private void buildAllChannel(Context context) {
        //默认消息类型通道设置
        NotificationChannel defaultChannel = createChannels(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        getManager().createNotificationChannel(defaultChannel);

        //静默消息类型通道设置
        NotificationChannel muteChannel = createChannels(MUTE_CHANNEL_ID, MUTE_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        // A null sound silences the channel, and the pattern {0} holds no vibration segment,
        // overriding the enableVibration set in createChannels.
        muteChannel.setSound(null, null);
        muteChannel.setVibrationPattern(new long[]{0});
        getManager().createNotificationChannel(muteChannel);

        //推单，配置专用的声音
        NotificationChannel pushChannel = createChannels(PUSH_ORDER_CHANNEL_ID, PUSH_ORDER_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();

        //推单提示音资源
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_inform);
        pushChannel.setSound(uri, audioAttributes);
        pushChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        getManager().createNotificationChannel(pushChannel);
    }


    /**
     * Every channel shares these settings; callers adjust sound or vibration afterwards, before
     * registering.
     */
    public NotificationChannel createChannels(String channeId, CharSequence channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channeId, channelName, importance);
        //默认开启指示灯
        channel.enableLights(true);
        //默认开启震动
        channel.enableVibration(true);
        //设置指示灯颜色
        channel.setLightColor(android.graphics.Color.GREEN);
        //设置是否应在锁定屏幕上显示此频道的通知
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        return channel;
    }

    /**
     * Fetches the system service on first use and caches it for later calls.
     */
    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    //默认消息类型通道
    public Notification.Builder getDefaultNotification(String title, String content) {
        // Auto-cancel removes the notification when it is tapped; the mute builder does not set
        // it.
        return new Notification.Builder(getApplicationContext(), DEFAULT_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true);
    }


    /**
     * 推单，使用兼容的版本
     */
    public NotificationCompat.Builder buildPushOrderNotification() {
        // Returns a bare builder on the order channel; the caller must add title, text and small
        // icon.
        return new NotificationCompat.Builder(getApplicationContext(), PUSH_ORDER_CHANNEL_ID);
    }


    //静默消息类型通道，只包含标题和内容
    public Notification.Builder buildMuteNotification(String title, String content) {
        return new Notification.Builder(getApplicationContext(), MUTE_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher);
    }

}
