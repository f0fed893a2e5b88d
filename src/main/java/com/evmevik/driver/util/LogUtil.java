package com.evmevik.driver.util;

import android.util.Log;

public class LogUtil {

	/**
	 * 待改：有什么方法可以Log.* 自动命名TAG？</p>
	 */
	private static final String LOG_FORMAT = "%1$s\n%2$s";
	/**
	 * No method here reads DISABLED, so every call logs.
	 */
	private static volatile boolean DISABLED = true;

	/**
	 * 调试输出
	 *
	 * @param tag
	 * @param thingToLog
	 */
	public static void logi(String tag, Object thingToLog) {
		// Prefixing "" turns a null tag into the text "null" instead of passing null.
		Log.i("" + tag, "out >> " + thingToLog);
	}

	/**
	 * 调试输出
	 *
	 * @param thingToLog
	 */
	public static void logi(Object thingToLog) {
		Log.i("----调试输出", "out >> " + thingToLog);
	}

	/**
	 * 调试输出
	 * 
	 * @param tag
	 * @param thingToLog
	 */
	public static void logd( String tag,Object thingToLog) {
		Log.d("" + tag, "out >> " + thingToLog);
	}
 public static void logd( Object thingToLog) {
		Log.d("----调试输出", "out >> " + thingToLog);
	}

	/**
	 * 错误输出
	 * 
	 * @param tag
	 * @param o
	 */
	public static void loge(String tag, Object o) {
		// Unlike logi and logd, the tag is passed as given.
		Log.e(tag, "out >> " + o);
	}
	public static void loge( Object o) {
		Log.e("----调式输出", "out >> " + o);
	}

	public static void loge(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}

}
