// Stand-in for the payment SDK: closes the card action dialog (unbind variant).
package com.zenbevio.secure.ui;

import android.view.View;

import com.zenbevio.secure.util.AppUtils;

public class UnbindCancelListener implements View.OnClickListener {
    private final BankCardListActivity page;

    public UnbindCancelListener(BankCardListActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        AppUtils.dismissDialog(page.signDialog);
    }
}
