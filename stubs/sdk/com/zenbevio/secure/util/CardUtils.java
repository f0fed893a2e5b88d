// Stand-in for the payment SDK: card type check.
package com.zenbevio.secure.util;

import com.zenbevio.secure.model.BankCard;

public class CardUtils {
    public static boolean isCreditCard(BankCard card) {
        return "2".equals(card.card_type);
    }
}
