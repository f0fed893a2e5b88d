/*
 * Holds new-user referral earnings: a money total, a customer count and a list of log rows. Each
 * row is a content string with its creation time. Every value is a string, stored as the setters
 * receive it.
 */
package com.evmevik.driver.z_new_entry.base;

import java.util.List;

/**
 * New-user referral earnings: money, customer count and the log rows.
 */
public class EarningListBean {

    /**
     * money and number are strings, so callers must parse them before doing arithmetic.
     */
    private String money;
    private String number;
    private List<ListBean> list;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each log row has free text and a time string, and neither is parsed here.
     */
    public static class ListBean {

        private String content;
        private String create_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
