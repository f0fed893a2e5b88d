/*
 * Read-only accessors for the device brand, model, language code, Android release string and
 * telephony device id.
 */
package com.evmevik.driver.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * 系统参数：厂商、型号、语言、系统版本、IMEI
 */
public class SystemUtil {

	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	public static String getSystemModel() {
		return Build.MODEL;
	}

	public static String getSystemLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	/** 无READ_PHONE_STATE权限或系统不允许读取时为null */
	public static String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// getDeviceId throws SecurityException without phone-state permission; that case
			// returns null instead of propagating.
			return tm.getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}
}
