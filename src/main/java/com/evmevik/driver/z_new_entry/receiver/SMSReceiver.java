/*
 * Reads each SMS carried by an incoming broadcast and treats a message containing the marker text
 * as a pushed order. Only when no order is active does it mark one as active, request an order
 * check, play the alert with vibration, show a notification, and open the main screen with the
 * parsed order id and address. Because the active flag is set before the next message in the loop
 * is examined, at most one order per broadcast gets through.
 */
package com.evmevik.driver.z_new_entry.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.z_new_entry.AppConstant;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.notification.MyNotificationManager;
import com.evmevik.driver.z_new_entry.sound.SoundEffectService;
import com.util.lib.util.L;

public class SMSReceiver extends BroadcastReceiver {
    private static final String TAG = SMSReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context mContext, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Each element of the pdus extra is one raw PDU byte array, turned into an SmsMessage
        // below.
        Object[] pdus = (Object[]) bundle.get("pdus");
        for (Object pdu : pdus) {
            byte[] bytes = (byte[]) pdu;
            SmsMessage smsMessage = SmsMessage.createFromPdu(bytes);
            String msg = smsMessage.getMessageBody();
            String from = smsMessage.getOriginatingAddress();

            LogUtil.loge(TAG, "收到短信推送 msg:" + msg + " from:" + from);

            // A message with an empty sender or body never counts, whatever it contains.
            if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(msg) && (msg.contains("HLG") || msg.contains("HLG")) && !DrivingModel.INSTANCE.hasActiveOrder()) {
                DrivingModel.INSTANCE.setHasActiveOrder();
                DrivingModel.INSTANCE.setNeedCheckHasOrder(true);

                SoundEffectService.INSTANCE.playSomeoneNeedDriverNearbyAndVibrate();
                MyNotificationManager.INSTANCE.showPushOrderNotify("司机端新订单!", "赶快点击接取");

                showPushOrder(msg);
            }
        }
    }

    private void showPushOrder(String msg) {
        String result = msg;
        L.d("result：" + result);

        // 订单号位于括号 () 或方括号 [] 中，地址位于全角冒号之后
        String id = "";
        if (result.contains("(")) {
            // Parentheses win when both kinds appear; for "ab(42)cd：xyz" the id is "42" and the
            // address below is "xyz".
            id = between(result, "(", ")");
        } else if (result.contains("[")) {
            id = between(result, "[", "]");
        }

        // indexOf gives -1 when there is no full-width colon, so the substring starts at 0 and the
        // whole message becomes the address.
        String address = result.substring(result.indexOf("：") + 1);

        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.PUSH_ORDER_TYPE, AppConstant.SMS);
        bundle.putString(AppConstant.PUSH_ORDER_ADDRESS, address);
        bundle.putString(AppConstant.PUSH_ORDER_ID, id);
        MainActivity.openMainActivity(bundle);
    }

    /**
     * Returns the text after the first open up to the next close after it, or an empty string if
     * either is missing; for example between("a[7]b", "[", "]") gives "7".
     */
    private static String between(String text, String open, String close) {
        int start = text.indexOf(open);
        if (start < 0) {
            return "";
        }
        start += open.length();
        int end = text.indexOf(close, start);
        if (end < 0) {
            return "";
        }
        return text.substring(start, end);
    }
}
