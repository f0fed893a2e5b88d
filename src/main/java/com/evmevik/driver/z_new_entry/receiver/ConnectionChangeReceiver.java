/*
 * Decides on each connectivity broadcast whether the device has a usable network and reports the
 * answer to one static listener. Wi-Fi being connected sets the result first, but whenever an
 * active network exists its availability replaces that result; a false result also shows a toast
 * before the listener is called.
 */
package com.evmevik.driver.z_new_entry.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.evmevik.driver.util.DialogUtil;
import com.evmevik.driver.util.LogUtil;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    /**
     * Replaces any earlier listener; only one is held, and being static it outlives receiver
     * instances.
     */
    public static void setListener(NetWorkChangeListener listener) {
        ConnectionChangeReceiver.listener = listener;
    }

    private static NetWorkChangeListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.loge("网络状态改变");
        boolean success = false;
        // 获得网络连接服务
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        State state = wifiInfo != null ? wifiInfo.getState() : null;
        if (State.CONNECTED == state) { // 当然，这里可以更精确的确定状态
            success = true;
        }

        if (connManager.getActiveNetworkInfo() != null && connManager != null) {

            NetworkInfo aNet = connManager.getActiveNetworkInfo();
            if (aNet != null) {
                // This overrides the Wi-Fi result, so the final answer follows the active network
                // whenever there is one.
                success = aNet.isAvailable();
            }
        }

        if (!success) {
            // 是这个网络不可用
            LogUtil.loge("网络不可用");
            DialogUtil.toast(context, "网络不可用", 1);
        }

        // Called on every broadcast, with true as well as false.
        if (listener != null) {
            listener.change(success);
        }
    }

    public interface NetWorkChangeListener {
        public void change(boolean isSuccess);
    }
}
