/*
 * Holds one recharge record of the driver account: an order number, an amount, a time and a
 * manner. All four are plain strings stored through the setters.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.bean;

/**
 * One recharge of the driver account.
 */
public class RechargeListData {

    private String order_sn;
    private String accounts;
    private String add_time;
    /**
     * This class gives manner no fixed set of values.
     */
    private String manner;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getManner() {
        return manner;
    }

    public void setManner(String manner) {
        this.manner = manner;
    }
}
