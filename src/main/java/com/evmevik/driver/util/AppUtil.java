/*
 * Reports whether this app's own process is in the foreground, using the application context from
 * DriverApplication and the system's list of running processes.
 */
package com.evmevik.driver.util;

import android.app.ActivityManager;
import android.content.Context;

import com.evmevik.driver.z_new_entry.DriverApplication;

import java.util.List;

/**
 * 应用状态工具
 */
public class AppUtil {

	/**
	 * Single shared instance; the private constructor below keeps it the only one.
	 */
	public static final AppUtil instance = new AppUtil();

	private AppUtil() {
	}

	/** 应用是否在前台 */
	public boolean isAppOnForeground() {
		Context context = DriverApplication.getApplication();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// The system can return null for the process list, which is treated as not in the
		// foreground.
		if (processes == null) return false;
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			// A match needs both the package name as the process name and foreground importance,
			// so another process of the app or a lower importance yields false.
			if (info.processName.equals(context.getPackageName())
					&& info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
}
