/*
 * A mutable record of two strings, add_time and money, with plain accessors. Both are kept as
 * text, so no date or number parsing happens here.
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain.bean;

/**
 * One transfer of captain earnings to the wallet.
 */
public class TransferListBean {

    private String add_time;
    private String money;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
