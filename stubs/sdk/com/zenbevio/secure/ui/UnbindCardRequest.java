// Stand-in for the payment SDK: unbinds a card; there is no card service here, so the card is removed from the local card list.
package com.zenbevio.secure.ui;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;

public class UnbindCardRequest {
    private final BankCardListActivity page;
    private final PayInfo payInfo;
    private final BankCard card;

    public UnbindCardRequest(BankCardListActivity page, SecureActivity activity, PayInfo payInfo, String progressText, BankCard card) {
        this.page = page;
        this.payInfo = payInfo;
        this.card = card;
    }

    /** params: agreement number, "1" credit / "0" other card. */
    public void request(String[] params) {
        BasicInfo info = payInfo.getBasicInfo();
        if (info.bindcards != null) {
            for (int i = info.bindcards.size() - 1; i >= 0; i--) {
                if (params[0] != null && params[0].equals(info.bindcards.get(i).agreementno)) info.bindcards.remove(i);
            }
        }
        if (info.firstcard_bind == card) info.firstcard_bind = null;
        page.refreshCardList();
    }
}
