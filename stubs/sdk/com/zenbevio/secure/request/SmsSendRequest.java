// Stand-in for the payment SDK: asks for an SMS code; there is no SMS service here, so the request is only recorded.
package com.zenbevio.secure.request;

import android.content.Context;
import android.util.Log;

import com.zenbevio.secure.model.PayInfo;

public class SmsSendRequest {
    private final int kind;

    public SmsSendRequest(Context context, PayInfo payInfo, int kind) {
        this.kind = kind;
    }

    /** params: bound mobile, card number's last four digits, purpose. */
    public void request(String[] params) {
        Log.i("SecurePay", "sms code requested (kind " + kind + ") for " + params[0] + ", card " + params[1] + ", " + params[2]);
    }
}
