/*
 * Holds "my earnings": a total plus a list of orders, each with an order number, an income and a
 * time. All values are strings, stored as the setters receive them.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.bean;

import java.util.List;

/**
 * My earnings: total and one page of orders.
 */
public class MyReclerBean {

    /**
     * The total is a string and is not checked against the incomes of the listed orders.
     */
    private String total;
    /**
     * Named order_info rather than list, unlike the other list beans. Null until setOrder_info is
     * called.
     */
    private List<OrderInfoBean> order_info;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<OrderInfoBean> getOrder_info() {
        return order_info;
    }

    public void setOrder_info(List<OrderInfoBean> order_info) {
        this.order_info = order_info;
    }

    /**
     * income is a string, so parse it before doing any sums.
     */
    public static class OrderInfoBean {

        private String order_sn;
        private String income;
        private String add_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
