// Stand-in for the payment SDK: signing the chosen card: it becomes the card in use and the SMS verify screen opens.
package com.zenbevio.secure.ui;

import android.view.View;

import com.zenbevio.secure.util.AppUtils;
import com.zenbevio.secure.util.PayInfoStore;

public class SignConfirmListener implements View.OnClickListener {
    private final BankCardListActivity page;

    public SignConfirmListener(BankCardListActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        AppUtils.dismissDialog(page.signDialog);
        PayInfoStore.get(page.activity.payContext).getBasicInfo().firstcard_bind = page.selectedItem.card;
        SecureActivity.open(page.activity, page.activity.payContext, SmsVerifyActivity.class, null);
    }
}
