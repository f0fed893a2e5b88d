// Stand-in for the payment SDK: confirmed removal of a card: sends the unbind request.
package com.zenbevio.secure.ui;

import android.view.View;

import com.zenbevio.secure.layout.ResIds.StringIds;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.util.AppUtils;
import com.zenbevio.secure.util.CardUtils;
import com.zenbevio.secure.util.PayInfoStore;

public class RemoveCardListener implements View.OnClickListener {
    private final BankCardListActivity page;
    private final BankCard card;

    public RemoveCardListener(BankCardListActivity page, BankCard card) {
        this.page = page;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        AppUtils.dismissDialog(page.removeCardDialog);
        new UnbindCardRequest(page, page.activity, PayInfoStore.get(page.activity.payContext), StringIds.UNBIND_PROGRESS_TEXT, card)
                .request(new String[]{card.agreementno, CardUtils.isCreditCard(card) ? "1" : "0"});
    }
}
