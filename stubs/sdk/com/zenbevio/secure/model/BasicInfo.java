// Stand-in for the payment SDK: the payer's basic info (bound cards, card in use, service phone).
package com.zenbevio.secure.model;

import java.util.List;

public class BasicInfo {
    public List<BankCard> bindcards;
    public BankCard firstcard_bind;
    public String service_phone;
}
