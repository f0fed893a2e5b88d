// Stand-in for the payment SDK: one payment in progress; setting its result closes the payment screens.
package com.zenbevio.secure.model;

import com.zenbevio.secure.ui.SecureActivity;

public class PayInfo {
    private final PayRequest payRequest;
    private final BasicInfo basicInfo;
    private PayResult payResult;

    public PayInfo(PayRequest payRequest, BasicInfo basicInfo) {
        this.payRequest = payRequest;
        this.basicInfo = basicInfo;
    }

    public PayRequest getPayRequest() {
        return payRequest;
    }

    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    /** Null until the flow ends. */
    public PayResult getPayResult() {
        return payResult;
    }

    public void setPayResult(PayResult payResult) {
        this.payResult = payResult;
        SecureActivity.closeAll(this);
    }
}
