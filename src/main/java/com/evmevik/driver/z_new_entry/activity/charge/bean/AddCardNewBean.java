/*
 * Holds a card identifier and an integer amount, with no validation; money reads 0 until it is
 * set.
 */
package com.evmevik.driver.z_new_entry.activity.charge.bean;

public class AddCardNewBean {

    private String card_id;
    private int money;


    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
