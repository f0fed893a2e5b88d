/*
 * Holds an order-transfer log as a list of rows, each carrying order number, times, addresses, a
 * message and a phone, all as strings. Both the outer class and ListBean are Serializable, so the
 * whole log can travel as an Intent or Bundle extra. The code here only stores values through the
 * setters and checks nothing.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Order transfer log; each item is passed on in an Intent.
 */
public class ChangeDriverListBean implements Serializable {

    /**
     * Stays null until setList is called, so callers must check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Must stay Serializable as well, because serializing the outer list writes every element.
     * Adding a non-serializable field here would make that write throw NotSerializableException.
     */
    public static class ListBean implements Serializable {

        /**
         * date and add_time are separate strings and neither is parsed here.
         */
        private String date;
        private String order_sn;
        private String add_time;
        private String destination;
        private String msg;
        private String original;
        private String user_phone;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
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

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }
    }
}
