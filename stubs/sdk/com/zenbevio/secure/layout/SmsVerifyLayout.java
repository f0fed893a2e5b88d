// Stand-in for the payment SDK: the SMS verify screen's content (masked phone, code input, resend and confirm buttons).
package com.zenbevio.secure.layout;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.layout.ResIds.ViewIds;
import com.zenbevio.secure.widget.InputSmsEditText;

public class SmsVerifyLayout extends LinearLayout {
    public SmsVerifyLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        TextView mobile = new TextView(context);
        mobile.setId(ViewIds.SMS_MOBILE_TEXT);
        addView(mobile);
        LinearLayout row = new LinearLayout(context);
        InputSmsEditText input = new InputSmsEditText(context);
        input.setId(ViewIds.SMS_CODE_INPUT);
        input.setHint("请输入短信验证码");
        row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button resend = new Button(context);
        resend.setId(ViewIds.SMS_RESEND_BUTTON);
        resend.setText("获取验证码");
        row.addView(resend);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Button confirm = new Button(context);
        confirm.setId(ViewIds.SMS_CONFIRM_BUTTON);
        confirm.setText("确认支付");
        confirm.setEnabled(false);
        addView(confirm, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
