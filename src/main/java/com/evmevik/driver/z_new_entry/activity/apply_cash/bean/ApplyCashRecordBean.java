/*
 * Holds one withdrawal record with every field kept as a String. Getters substitute "" for any
 * unset field, so callers can compare or concatenate without null checks, while setters store
 * values as given, including null. It implements Serializable so the adapter can pass a whole
 * record to the detail screen inside a Bundle.
 */
package com.evmevik.driver.z_new_entry.activity.apply_cash.bean;

import java.io.Serializable;

/**
 * 代驾司机提现列表接口
 */

public class ApplyCashRecordBean implements Serializable {
    private String driver_id;//用户id
    /**
     * The adapter shows this text verbatim with a leading minus, so no rounding or number
     * formatting is applied anywhere on the path.
     */
    private String money;//提现金额
    /**
     * The status is a numeric code held as text. The adapter switches on these exact strings, so a
     * value such as "3.0" or " 3" would match none of its cases.
     */
    private String status;//0,1处理中，2审核失败，3转账成功，4转账失败
    private String add_time;//提现申请时间
    private String send_time;
    private String type;
    private String bank_card;//开户行卡号
    private String bank_name;
    private String bank_address;//开户行地址
    private String style;//提现方式
    private String order_sn;//流水号
    private String reason;//原因

    public String getDriver_id() {
        return driver_id == null ? "" : driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getMoney() {
        return money == null ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Returning "" instead of null keeps the adapter's string switch on this value from throwing.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdd_time() {
        return add_time == null ? "" : add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getSend_time() {
        return send_time == null ? "" : send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBank_card() {
        return bank_card == null ? "" : bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getBank_name() {
        return bank_name == null ? "" : bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_address() {
        return bank_address == null ? "" : bank_address;
    }

    public void setBank_address(String bank_address) {
        this.bank_address = bank_address;
    }

    public String getStyle() {
        return style == null ? "" : style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getOrder_sn() {
        return order_sn == null ? "" : order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    /**
     * Because null becomes "", the adapter's empty check treats a missing reason and an empty
     * reason the same way.
     */
    public String getReason() {
        return reason == null ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
