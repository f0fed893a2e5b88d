// Stand-in for the in-app logcat viewer button: only remembers whether it is enabled and for which activity.
package com.opensource.logcat;

import android.app.Activity;

public class Logcat {
    private static Activity activity;

    public static void enableLogcat(Activity host) {
        activity = host;
    }

    public static void disableLogcat() {
        activity = null;
    }
}
