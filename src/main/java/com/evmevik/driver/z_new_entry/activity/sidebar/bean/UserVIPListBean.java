/*
 * Holds one promoted VIP card: its card number and a status string.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.bean;

/**
 * One promoted VIP card.
 */
public class UserVIPListBean {

    private String card_no;
    /**
     * The status is a string, and this class defines no values for it.
     */
    private String status;

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
