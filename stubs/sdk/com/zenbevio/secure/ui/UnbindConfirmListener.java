// Stand-in for the payment SDK: unbind chosen in the card action dialog: asks to confirm the removal of the chosen card.
package com.zenbevio.secure.ui;

import android.view.View;

import com.zenbevio.secure.layout.ResIds.StringIds;
import com.zenbevio.secure.util.AppUtils;
import com.zenbevio.secure.widget.dialog.MessageDialog;

public class UnbindConfirmListener implements View.OnClickListener {
    private final BankCardListActivity page;

    public UnbindConfirmListener(BankCardListActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        AppUtils.dismissDialog(page.signDialog);
        AppUtils.dismissDialog(page.removeCardDialog);
        page.removeCardDialog = MessageDialog.show(page.activity, StringIds.REMOVE_CARD_CONFIRM, null, null,
                new RemoveCardListener(page, page.selectedItem.card), StringIds.UNBIND_TEXT);
    }
}
