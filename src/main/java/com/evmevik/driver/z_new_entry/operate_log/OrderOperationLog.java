/*
 * A record of one action on an order, kept in ORDER_OPERATION_LOG until upload. All its fields are
 * strings, and getFormattedText joins time and action into the upload line. The short constructor
 * leaves id null, so an insert assigns a new row id.
 */
package com.evmevik.driver.z_new_entry.operate_log;

/**
 * One action on an order, with its formatted server time, kept until it is uploaded.
 */
public class OrderOperationLog {

    private Long id;
    private String time;
    private String action;
    private String orderId;

    public OrderOperationLog() {
    }

    public OrderOperationLog(String time, String action, String orderId) {
        this(null, time, action, orderId);
    }

    public OrderOperationLog(Long id, String time, String action, String orderId) {
        this.id = id;
        this.time = time;
        this.action = action;
        this.orderId = orderId;
    }

    /**
     * One upload line: "time action".
     */
    public String getFormattedText() {
        // A null field prints as the word null: time "T" with action "start" gives "T start",
        // while a null action gives "T null".
        return time + " " + action;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
