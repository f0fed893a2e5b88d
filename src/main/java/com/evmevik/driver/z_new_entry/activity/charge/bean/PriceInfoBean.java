/*
 * Carries the settlement figures for one order, such as fees, coupon, user balance, wait time and
 * timestamps, through plain getters and setters. Almost every value is a String exactly as
 * supplied, so callers must parse amounts themselves; is_readonly is the only int. Three getters
 * return "0" instead of null, and getWaitTimeSeconds converts the stored minute count into
 * seconds.
 */
package com.evmevik.driver.z_new_entry.activity.charge.bean;

/**
 * 结算实体信息
 *
 */
public class PriceInfoBean {

    /**
     * The time values below are kept as raw strings; the class neither parses nor checks their
     * format.
     */
    private String driver_id;
    private String user_phone;
    private String report_time;
    private String begion_time;
    private String arrive_time;
    private String order_id;
    private String order_type;


    /**
     * 代驾费用
     */
    private String price;
    /**
     * 优惠券
     */
    private String coupon_money;
    /**
     * Like coupon_money and user_money, its getter substitutes "0" for null, but an empty string
     * passes through unchanged.
     */
    private String coupon_id;
    /**
     * 用户余额
     */
    private String user_money;
    /**
     * 共计
     */
    private String original;


    private String appoint_time;
    private String day_type;
    private String destination;
    private String give_money;
    private String give_name;
    private String reddriver;
    private String over_charge;
    private String wait_money;

    /**
     * Unlike the other fields this is an int, so it reads 0 rather than null when it was never
     * set.
     */
    private int is_readonly;


    /**
     * 等待时长
     */
    private String wait_time;
    /**
     * 里程费用
     */
    private String kilometres;
    /**
     * 起步价
     */
    private String kilometer_free;
    /**
     * 售后费用
     */
    private String return_fee;
    /**
     * 服务费
     */
    private String service_fee;

    public int getIs_readonly() {
        return is_readonly;
    }

    public void setIs_readonly(int is_readonly) {
        this.is_readonly = is_readonly;
    }

    public String getGive_name() {
        return give_name;
    }

    public void setGive_name(String give_name) {
        this.give_name = give_name;
    }

    public String getGive_money() {
        return give_money;
    }

    public void setGive_money(String give_money) {
        this.give_money = give_money;
    }

    public String getReddriver() {
        return reddriver;
    }

    public void setReddriver(String reddriver) {
        this.reddriver = reddriver;
    }

    public String getOver_charge() {
        return over_charge;
    }

    public void setOver_charge(String over_charge) {
        this.over_charge = over_charge;
    }

    public String getWait_money() {
        return wait_money;
    }

    public void setWait_money(String wait_money) {
        this.wait_money = wait_money;
    }

    /**
     * 最大返现金额
     */
    private String max_backmoney_money;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getDay_type() {
        return day_type;
    }

    public void setDay_type(String day_type) {
        this.day_type = day_type;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getAppoint_time() {
        return appoint_time;
    }

    public void setAppoint_time(String appoint_time) {
        this.appoint_time = appoint_time;
    }

    public String getBegion_time() {
        return begion_time;
    }

    public void setBegion_time(String begion_time) {
        this.begion_time = begion_time;
    }

    public String getReport_time() {
        return report_time;
    }

    public void setReport_time(String report_time) {
        this.report_time = report_time;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }


    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }


    public String getWait_time() {
        return wait_time;
    }

    //分钟转秒
    public int getWaitTimeSeconds(){

        // Treats wait_time as whole minutes, so "12" gives 720. A null, empty, decimal (such as
        // "1.5") or space-padded value throws NumberFormatException. Values above 35791394
        // overflow int silently and wrap around.
        return Integer.parseInt(wait_time)*60;

    }


    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }

    public String getKilometres() {
        return kilometres;
    }

    public void setKilometres(String kilometres) {
        this.kilometres = kilometres;
    }

    public String getKilometer_free() {
        return kilometer_free;
    }

    public void setKilometer_free(String kilometer_free) {
        this.kilometer_free = kilometer_free;
    }

    public String getReturn_fee() {
        return return_fee;
    }

    public void setReturn_fee(String return_fee) {
        this.return_fee = return_fee;
    }

    public String getService_fee() {
        return service_fee;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoupon_money() {
        // Null becomes "0" so a caller can parse the result without a null check. Any other text,
        // including an empty string, is returned as is.
        return coupon_money == null ? "0" : coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getCoupon_id() {
        return coupon_id == null ? "0" : coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getUser_money() {
        // The same null-to-"0" rule as the coupon getters applies to the balance.
        return user_money == null ? "0" : user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getMax_backmoney_money() {
        // No default here: it returns null when the value was never set, unlike the coupon and
        // balance getters.
        return max_backmoney_money;
    }

    public void setMax_backmoney_money(String max_backmoney_money) {
        this.max_backmoney_money = max_backmoney_money;
    }


}
