/*
 * Carries one list entry: five text fields and one int field, each with a plain getter and setter.
 * MyPayFragment fills a list of these with fastjson's parseArray and passes it to its adapter, and
 * Serializable lets an entry be passed whole.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.bean;

import java.io.Serializable;

public class MyPayListBean implements Serializable {

    private String add_time;
    private String order_sn;
    /**
     * method is the only numeric field, so when the key is absent it keeps the int default 0,
     * which looks the same as an explicit 0.
     */
    private int method;
    private String manner;
    private String accounts;
    private String manner_id;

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

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getManner() {
        return manner;
    }

    public void setManner(String manner) {
        this.manner = manner;
    }

    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    public String getManner_id() {
        return manner_id;
    }

    public void setManner_id(String manner_id) {
        this.manner_id = manner_id;
    }
}
