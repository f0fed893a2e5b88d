// Stand-in for the payment SDK: card list update.
package com.zenbevio.secure.util;

import com.zenbevio.secure.model.BankCard;

import java.util.List;

public class CardListUtils {
    /** Replaces the card with the same agreement number. */
    public static void updateCard(List<BankCard> cards, BankCard card) {
        if (cards == null) return;
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).agreementno != null && cards.get(i).agreementno.equals(card.agreementno)) cards.set(i, card);
        }
    }
}
