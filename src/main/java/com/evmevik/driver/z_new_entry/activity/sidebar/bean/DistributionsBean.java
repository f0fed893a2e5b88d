/*
 * Carries distribution earnings: a total amount, a total user count and a list of rows. Each row
 * is an order number, an amount, a time and a phone. Everything is kept as a string, and the class
 * only stores what its setters receive.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.bean;

import java.util.List;

/**
 * Distribution earnings: totals and one page of rows.
 */
public class DistributionsBean {

    /**
     * total_money and total_user are strings, so any arithmetic or comparison needs the caller to
     * parse them first.
     */
    private String total_money;
    private String total_user;
    /**
     * Null until setList is called.
     */
    private List<ListEntity> list;

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getTotal_user() {
        return total_user;
    }

    public void setTotal_user(String total_user) {
        this.total_user = total_user;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Unlike ChangeDriverListBean.ListBean, this row does not implement Serializable, so it cannot
     * be put into an Intent extra as it is.
     */
    public static class ListEntity {

        private String order_sn;
        private String money;
        private String add_time;
        private String user_phone;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }
    }
}
