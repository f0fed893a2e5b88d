/*
 * Holds one partner order: an amount, a time and an order number, all as strings.
 * OrderManagerApi.loadPartnerOrderList posts the request for this kind of list.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.bean;

/**
 * One partner (合作商) order.
 */
public class PartnerOrderBean {

    /**
     * The amount is a string, so callers must parse it before doing arithmetic.
     */
    private String accounts;
    private String add_time;
    private String order_sn;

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

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
