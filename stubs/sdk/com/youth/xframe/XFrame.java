// Stand-in for the XFrame library's entry point: holds the app context and the log tag.
package com.youth.xframe;

import android.content.Context;

public class XFrame {
    public static String tag = "XFrame";
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static void initXLog() {
    }

    public static Context getContext() {
        return context;
    }

    public static Object getSystemService(String name) {
        return context.getSystemService(name);
    }
}
