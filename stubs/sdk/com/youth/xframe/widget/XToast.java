// Stand-in for the XFrame library's toasts: each kind shows a plain Android Toast with the app context.
package com.youth.xframe.widget;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.youth.xframe.XFrame;

public class XToast {
    private static void show(final String msg, final int duration) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(XFrame.getContext(), msg, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    public static void normal(String msg) { show(msg, Toast.LENGTH_SHORT); }

    /**
     * The icon and withIcon arguments are ignored here; XFrame's XToast draws a tinted custom view
     * with an icon.
     */
    public static void normal(String msg, int duration, Drawable icon) { show(msg, duration); }

    public static void info(String msg, int duration) { show(msg, duration); }

    public static void info(String msg, int duration, boolean withIcon) { show(msg, duration); }

    public static void success(String msg) { show(msg, Toast.LENGTH_SHORT); }

    public static void success(String msg, int duration) { show(msg, duration); }

    public static void success(String msg, int duration, boolean withIcon) { show(msg, duration); }

    public static void warning(String msg) { show(msg, Toast.LENGTH_SHORT); }

    public static void warning(String msg, int duration) { show(msg, duration); }

    public static void warning(String msg, int duration, boolean withIcon) { show(msg, duration); }

    public static void error(String msg) { show(msg, Toast.LENGTH_LONG); }

    public static void error(String msg, int duration) { show(msg, duration); }

    public static void error(String msg, int duration, boolean withIcon) { show(msg, duration); }
}
