/*
 * Holds one static context for the whole process; getContext returns null until initLib has been
 * called.
 */
package com.util.lib;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the library's helpers; initLib runs once at start.
 */
public class UtilLibManager {
    private static Context context;

    public static void initLib(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
