/*
 * A mutable holder for a single qrcode string with a plain getter and setter; it holds no other
 * state.
 */
package com.evmevik.driver.z_new_entry.activity.charge.bean;

/**
 * Collection QR code of an order: qrcode is a path under UrlConfig.port.
 */
public class MoneyCodeBean {

    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
