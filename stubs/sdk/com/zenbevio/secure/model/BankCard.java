// Stand-in for the payment SDK: a bound bank card (card_type "2" = credit card, any other value = debit card).
package com.zenbevio.secure.model;

public class BankCard {
    public String agreementno;
    public String cardno;
    public String bind_mob;
    public String bank_name;
    public String card_type;
}
