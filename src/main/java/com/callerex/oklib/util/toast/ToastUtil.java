/*
 * Shows msg as a short toast on the context held by UtilLibManager, so callers need no Context of
 * their own.
 */
package com.callerex.oklib.util.toast;

import android.widget.Toast;

import com.util.lib.UtilLibManager;

/**
 * Short toasts on the application context given to UtilLibManager.initLib.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(UtilLibManager.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
