/*
 * Holds a VIP promotion log: a total amount and a list of rows, each with an amount, an order
 * number and a time. All values are strings, stored as the setters receive them.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.bean;

import java.util.List;

/**
 * VIP promotion log: total and one page of rows.
 */
public class LogVIPListBean {

    /**
     * This is a string, so callers must parse it before summing or comparing.
     */
    private String total_money;
    private List<ListBean> list;

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * accounts holds each row's amount as a string. Rows do not add up to total_money anywhere in
     * this class.
     */
    public static class ListBean {

        private String accounts;
        private String order_sn;
        private String add_time;

        public String getAccounts() {
            return accounts;
        }

        public void setAccounts(String accounts) {
            this.accounts = accounts;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
