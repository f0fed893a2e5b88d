/*
 * Broadcast receiver that starts KeepLiveDriverService when the screen turns off and ignores every
 * other action; starting a service that is already running only delivers another start command to
 * it.
 */
package com.evmevik.driver.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evmevik.driver.z_new_entry.service.KeepLiveDriverService;

/**
 * 锁屏时确保保活服务在运行
 */
public class ScreenLockReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			context.startService(new Intent(context, KeepLiveDriverService.class));
		}
	}
}
