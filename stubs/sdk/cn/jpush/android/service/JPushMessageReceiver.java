// Stand-in for the JPush client SDK's message receiver: turns the push broadcast into a CustomMessage.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

/**
 * Push form: an Intent with action {@link JPushInterface#ACTION_MESSAGE_RECEIVED}
 * ("cn.jpush.android.intent.RECEIVE_MESSAGE") and String extras
 * "cn.jpush.android.MESSAGE" (message body), "cn.jpush.android.EXTRA" (extras JSON),
 * "cn.jpush.android.TITLE", "cn.jpush.android.CONTENT_TYPE", "cn.jpush.android.MSG_ID".
 * Other actions are ignored.
 */
public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) return;
        CustomMessage msg = new CustomMessage();
        msg.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        msg.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        msg.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
        msg.contentType = intent.getStringExtra(JPushInterface.EXTRA_CONTENT_TYPE);
        msg.messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        if (JPushInterface.isDebugMode()) Log.d("JPush", "custom message " + msg.messageId + ": " + msg.message);
        onMessage(context, msg);
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
