// Stand-in for the payment SDK: SMS code check and payment; answers unpaid unless a test has called setPaid(true).
package com.zenbevio.secure.ui;

import android.os.Bundle;

import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;

public class SmsVerifyRequest {
    public static final String UNPAID_MESSAGE = "支付未完成";
    private static boolean paid;
    private final SecureActivity activity;
    private final PayInfo payInfo;

    public SmsVerifyRequest(SmsVerifyActivity page, SecureActivity activity, PayInfo payInfo, String progressText) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    /** For tests only: how the payment service answers from now on. */
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /** params: bound mobile, card number's last four digits, SMS code. */
    public void request(String[] params) {
        if (paid) {
            payInfo.setPayResult(new PayResult(PayResult.CODE_SUCCESS, "支付成功"));
            return;
        }
        Bundle b = new Bundle();
        b.putParcelable("PAY_RESULT_FAILURE", new PayResult(PayResult.CODE_UNPAID, UNPAID_MESSAGE));
        b.putString("PAY_RESULT_RETCODE", PayResult.CODE_UNPAID);
        b.putString("PAY_RESULT_RETMSG", UNPAID_MESSAGE);
        SecureActivity.open(activity, activity.payContext, PayResultActivity.class, b);
    }
}
