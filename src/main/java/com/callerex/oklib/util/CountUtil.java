/*
 * Keeps the count and the clock in static fields, so every caller shares one tap sequence. It uses
 * elapsedRealtime, so changes to the wall clock do not shift the window.
 */
package com.callerex.oklib.util;

import android.os.SystemClock;

import com.callerex.oklib.util.toast.ToastUtil;

/**
 * Counts quick successive taps: each call is one tap. Taps more than INTERVAL apart start the
 * count again; the window leaves room for taps a little over a second apart, which a click guard
 * that drops a second tap within a second lets through. Two and one taps before the target a hint
 * is shown; at the target the success text is shown, the listener runs and the count starts again.
 */
public class CountUtil {
    private static final long INTERVAL = 2000;
    private static int clickCount;
    private static long lastClickTime;

    public static void setOnCountListener(int count, OnCountListener listener, String twoLeftHint,
                                          String oneLeftHint, String successHint) {
        long now = SystemClock.elapsedRealtime();
        // With count 5 and taps 1.5 s apart, the third tap makes clickCount 3 and left 2, which
        // shows twoLeftHint. A gap of 2 s or more sets the count back to 1.
        clickCount = now - lastClickTime < INTERVAL ? clickCount + 1 : 1;
        lastClickTime = now;
        int left = count - clickCount;
        if (left == 2) {
            ToastUtil.show(twoLeftHint);
        } else if (left == 1) {
            ToastUtil.show(oneLeftHint);
        } else if (left <= 0) {
            // Set to 0, not 1, so the next tap inside the window counts as 1 instead of carrying
            // on past the target.
            clickCount = 0;
            ToastUtil.show(successHint);
            listener.successCount();
        }
    }

    public interface OnCountListener {
        void successCount();
    }
}
