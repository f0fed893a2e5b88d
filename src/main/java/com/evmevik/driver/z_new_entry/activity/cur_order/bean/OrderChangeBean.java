/*
 * A mutable holder for one int result code. An unset result reads as 0, which matches none of the
 * listed codes.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order.bean;

/**
 * Outcome of a transfer: 1 transferred, -1 no nearby driver, -2 call customer service.
 */
public class OrderChangeBean {

    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
