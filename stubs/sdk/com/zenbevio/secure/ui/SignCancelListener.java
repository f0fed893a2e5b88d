// Stand-in for the payment SDK: closes the card action dialog.
package com.zenbevio.secure.ui;

import android.view.View;

import com.zenbevio.secure.util.AppUtils;

public class SignCancelListener implements View.OnClickListener {
    private final BankCardListActivity page;

    public SignCancelListener(BankCardListActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        AppUtils.dismissDialog(page.signDialog);
    }
}
