/*
 * Holds one record of twenty-seven text fields, each read and written through a plain getter and
 * setter pair with no checks or conversion. Every field is a String, so amounts, times, distances
 * and ratings are all text, and any parsing to numbers or dates is left to whoever reads them. The
 * underscore names let a JSON mapper that matches property names fill the bean from keys of the
 * same spelling. Implementing Serializable lets a whole record travel through Java serialization,
 * for example as an Intent or Bundle extra.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.bean;

import java.io.Serializable;

/**
 * Unlike OrderNoDeclarationBean, no getter here replaces null, so a field that was never set reads
 * back as null and callers must check before calling String methods on it.
 */
public class HistoryDataListBean implements Serializable {

    /**
     * Fields are declared in alphabetical order while the accessors below follow another order; a
     * new field needs both a getter and a setter so a mapper working through accessors picks it
     * up.
     */
    private String activity_money;
    private String activity_name;
    private String appoint_time;
    private String arrive_time;
    private String call_time;
    private String card_money;
    private String cash;
    private String comment;
    private String coupon_money;
    private String destination;
    /**
     * kilometres is stored exactly as received, so its format, such as how many decimal places it
     * has, is whatever the source sent; parse it before comparing or summing.
     */
    private String kilometres;
    private String need_pay;
    private String order_from;
    private String order_id;
    private String order_sn;
    private String original;
    private String pay_method;
    /**
     * price, like cash, need_pay and the other money fields, is text, so adding two amounts with +
     * joins the strings rather than summing them.
     */
    private String price;
    private String remark;
    private String report_time;
    private String set_out_time;
    private String star_rank;
    private String user_money;
    private String user_name;
    private String user_phone;
    private String wait_time;
    /**
     * wx_qrcode_pay has a getter and setter like every other field, so it is mapped and serialized
     * the same way.
     */
    private String wx_qrcode_pay;

    /**
     * The activity_name and activity_money accessors come first here, out of field order; the
     * order of accessors has no effect on mapping.
     */
    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_money() {
        return activity_money;
    }

    public void setActivity_money(String activity_money) {
        this.activity_money = activity_money;
    }

    public String getWx_qrcode_pay() {
        return wx_qrcode_pay;
    }

    public void setWx_qrcode_pay(String wx_qrcode_pay) {
        this.wx_qrcode_pay = wx_qrcode_pay;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getOrder_from() {
        return order_from;
    }

    public void setOrder_from(String order_from) {
        this.order_from = order_from;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSet_out_time() {
        return set_out_time;
    }

    public void setSet_out_time(String set_out_time) {
        this.set_out_time = set_out_time;
    }

    public String getKilometres() {
        return kilometres;
    }

    public void setKilometres(String kilometres) {
        this.kilometres = kilometres;
    }

    public String getAppoint_time() {
        return appoint_time;
    }

    public void setAppoint_time(String appoint_time) {
        this.appoint_time = appoint_time;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReport_time() {
        return report_time;
    }

    public void setReport_time(String report_time) {
        this.report_time = report_time;
    }

    public String getStar_rank() {
        return star_rank;
    }

    public void setStar_rank(String star_rank) {
        this.star_rank = star_rank;
    }

    public String getCall_time() {
        return call_time;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    public String getCard_money() {
        return card_money;
    }

    public void setCard_money(String card_money) {
        this.card_money = card_money;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getNeed_pay() {
        return need_pay;
    }

    public void setNeed_pay(String need_pay) {
        this.need_pay = need_pay;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getWait_time() {
        return wait_time;
    }

    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
