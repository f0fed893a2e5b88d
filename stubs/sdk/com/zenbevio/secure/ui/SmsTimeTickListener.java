// Stand-in for the payment SDK: shows the resend countdown on the resend button.
package com.zenbevio.secure.ui;

import com.zenbevio.secure.widget.SendSmsTimeCount;

public class SmsTimeTickListener implements SendSmsTimeCount.OnTimeTick {
    private final SmsVerifyActivity page;

    public SmsTimeTickListener(SmsVerifyActivity page) {
        this.page = page;
    }

    @Override
    public void onTick(int secondsLeft) {
        page.resendButton.setEnabled(false);
        page.resendButton.setText(secondsLeft + "秒后重发");
    }

    @Override
    public void onFinish() {
        page.resendButton.setEnabled(true);
        page.resendButton.setText("重新发送");
    }
}
