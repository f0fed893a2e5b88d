/*
 * A mutable holder for a single qrcode string with a plain getter and setter; an unset value reads
 * as null.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order.bean;

/**
 * QR code image (absolute URL) a customer scans to create an order with this driver.
 */
public class QRCodeBean {

    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
