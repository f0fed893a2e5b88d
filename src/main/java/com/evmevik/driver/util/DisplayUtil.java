/*
 * Resets a Resources configuration to the device's stable density, so a user-changed display size
 * setting does not rescale the layout. It is skipped below Android N, where DENSITY_DEVICE_STABLE
 * is not available.
 */
package com.evmevik.driver.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 显示相关工具
 */
public class DisplayUtil {

	/** 忽略系统“显示大小”设置，按设备默认dpi显示 */
	public static void disabledDisplayDpiChange(Resources res) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
		Configuration config = res.getConfiguration();
		config.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
		res.updateConfiguration(config, res.getDisplayMetrics());
	}
}
