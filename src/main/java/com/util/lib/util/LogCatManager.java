/*
 * Thin static helpers around the Logcat on-screen viewer and android.util.Log: one turns the
 * viewer on or off, the others print a debug message under the tag "debug" when asked.
 */
package com.util.lib.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.opensource.logcat.Logcat;

public class LogCatManager {

    /**
     * 是否显示日志按钮
     *
     * @param context
     * @param isShow
     */
    public static void isShowLogcatBtn(Context context, boolean isShow) {
        // When isShow is true the context is cast to Activity, so a context that is not an
        // Activity fails here with a ClassCastException.
        if (isShow)
            Logcat.enableLogcat((Activity) context);
        else
            Logcat.disableLogcat();
    }


    /**
     * 是否打印日志
     */
    public static void canPrintLogcat(String msg, boolean isPrint) {
        if (isPrint)
            Log.d("debug", msg);
    }

    public static void canPrintLogcat(String msg) {
        canPrintLogcat(msg, true);
    }

}
