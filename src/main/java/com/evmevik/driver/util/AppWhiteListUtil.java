/*
 * Opens the manufacturer's auto-start management screen for this app, choosing a component by
 * matching Build.MANUFACTURER against brand substrings. If no brand matches, or the chosen screen
 * does not exist on the device, it opens the standard app details settings page instead.
 */
package com.evmevik.driver.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 跳转到各厂商的自启动管理页
 */
public class AppWhiteListUtil {

	public static void jumpStartInterface(Activity activity) {
		Intent intent = new Intent();
		// Lowercased so the contains checks below match however the manufacturer string is cased.
		String brand = Build.MANUFACTURER.toLowerCase();
		if (brand.contains("xiaomi")) {
			intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
		} else if (brand.contains("huawei") || brand.contains("honor")) {
			intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
		} else if (brand.contains("oppo")) {
			intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
		} else if (brand.contains("vivo")) {
			intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
		}
		// 没有对应页面时打开应用详情
		if (intent.getComponent() == null || intent.resolveActivity(activity.getPackageManager()) == null) {
			intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
		}
		activity.startActivity(intent);
	}
}
