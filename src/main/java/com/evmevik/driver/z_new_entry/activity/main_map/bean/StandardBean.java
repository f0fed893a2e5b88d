/*
 * Holds one fare standard: a charge type chosen from two int constants, time bounds, distance
 * tiers with their charges, waiting fees, insurance and add-on amounts, an overtime charge, and
 * rebate settings whose type comes from three further constants. The class only stores values and
 * computes no fare or rebate, so how the fields combine is decided by the code that reads them. It
 * is Serializable, so a whole standard can be passed along through default Java serialization.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.bean;

import java.io.Serializable;

public class StandardBean implements Serializable {
    // 计费类型
    public static final int CHARGE_TYPE_BY_SERVICE_TIME = 0;    // 按开始服务时间计费
    public static final int CHARGE_TYPE_BY_DISTANCE = 1;         // 按行驶距离计费

    /**
     * Values are stored exactly as given. Nothing here checks ranges or ordering, such as
     * begin_time coming before end_time or the km tiers rising, so any such rule must hold in
     * whatever fills the bean.
     */
    private int begin_time;
    private int end_time;
    private float insurance_expense;
    /**
     * Each distance value pairs with a *_charging value of its own, and the bean keeps every one
     * as a separate float without linking a tier to the next.
     */
    private float first_km;
    private float first_km_charging;
    private float second_km;
    private float second_km_charging;
    private float third_to_end_km;
    private float third_to_end_km_charging;
    private float every_wait_money;
    private float every_wait_min;
    private float backmoney_km;
    private float backmoney_every_km;
    private float backmoney_every_money;
    private float user_add_money;
    private float over_charge;// 超时收费
    private float start_wait_min;// 起步等待时间

    public float getStart_wait_min() {
        return start_wait_min;
    }

    public void setStart_wait_min(float start_wait_min) {
        this.start_wait_min = start_wait_min;
    }

    public float getOver_charge() {
        return over_charge;
    }

    public void setOver_charge(float over_charge) {
        this.over_charge = over_charge;
    }

    /**
     * A fresh int field is 0, so an instance whose charge_type was never set reads as
     * CHARGE_TYPE_BY_SERVICE_TIME, not as "no type".
     */
    private int charge_type;
    private String describe;

    public int getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /********************************返利基本参量************************************************/
    // 返利类型
    public static final int BACKMONEY_TYPE_BY_STEPWISE = 1;  // 按阶梯式返利
    public static final int BACKMONEY_TYPE_BY_PERCENTAGE = 2;   // 按百分比返利
    public static final int BACKMONEY_TYPE_BY_FIXED = 3;          // 按固定金额返利

    private int backmoney_out;

    /**
     * The rebate-type codes start at 1, so an unset backmoney_type keeps its default 0 and equals
     * none of the three constants above.
     */
    private int backmoney_type;

    /**
     * The rebate amounts are doubles while the other money values are floats. A float field widens
     * into these implicitly, but copying one of these into a float field needs an explicit cast
     * and may lose precision.
     */
    private double backmoney_money_fixed;

    private double backmoney_money_scale;

    private double max_backmoney_money;

    /**
     * Every accessor in this class reads or writes its field directly, with no conversion or null
     * defaulting, and every field except describe is a primitive, so no other getter can return
     * null.
     */
    public int getBackmoney_out() {
        return backmoney_out;
    }

    public void setBackmoney_out(int backmoney_out) {
        this.backmoney_out = backmoney_out;
    }

    public int getBackmoney_type() {
        return backmoney_type;
    }

    public void setBackmoney_type(int backmoney_type) {
        this.backmoney_type = backmoney_type;
    }

    public double getBackmoney_money_fixed() {
        return backmoney_money_fixed;
    }

    public void setBackmoney_money_fixed(double backmoney_money_fixed) {
        this.backmoney_money_fixed = backmoney_money_fixed;
    }

    public double getBackmoney_money_scale() {
        return backmoney_money_scale;
    }

    public void setBackmoney_money_scale(double backmoney_money_scale) {
        this.backmoney_money_scale = backmoney_money_scale;
    }

    public double getMax_backmoney_money() {
        return max_backmoney_money;
    }

    public void setMax_backmoney_money(double max_backmoney_money) {
        this.max_backmoney_money = max_backmoney_money;
    }

    @Override
    public String toString() {
        // Covers the time, distance, waiting, add-on and most rebate values, but not charge_type,
        // describe, over_charge, start_wait_min or backmoney_money_scale, so those never appear in
        // logged output.
        return "StandardBean{" +
                "begin_time=" + begin_time +
                ", end_time=" + end_time +
                ", insurance_expense=" + insurance_expense +
                ", first_km=" + first_km +
                ", first_km_charging=" + first_km_charging +
                ", second_km=" + second_km +
                ", second_km_charging=" + second_km_charging +
                ", third_to_end_km=" + third_to_end_km +
                ", third_to_end_km_charging=" + third_to_end_km_charging +
                ", every_wait_money=" + every_wait_money +
                ", every_wait_min=" + every_wait_min +
                ", backmoney_km=" + backmoney_km +
                ", backmoney_every_km=" + backmoney_every_km +
                ", backmoney_every_money=" + backmoney_every_money +
                ", user_add_money=" + user_add_money +
                ", backmoney_out=" + backmoney_out +
                ", backmoney_type=" + backmoney_type +
                ", backmoney_money_fixed=" + backmoney_money_fixed +
                ", max_backmoney_money=" + max_backmoney_money +
                '}';
    }

    public int getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(int begin_time) {
        this.begin_time = begin_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public float getInsurance_expense() {
        return insurance_expense;
    }

    public void setInsurance_expense(float insurance_expense) {
        this.insurance_expense = insurance_expense;
    }

    public float getFirst_km() {
        return first_km;
    }

    public void setFirst_km(float first_km) {
        this.first_km = first_km;
    }

    public float getFirst_km_charging() {
        return first_km_charging;
    }

    public void setFirst_km_charging(float first_km_charging) {
        this.first_km_charging = first_km_charging;
    }

    public float getSecond_km() {
        return second_km;
    }

    public void setSecond_km(float second_km) {
        this.second_km = second_km;
    }

    public float getSecond_km_charging() {
        return second_km_charging;
    }

    public void setSecond_km_charging(float second_km_charging) {
        this.second_km_charging = second_km_charging;
    }

    public float getThird_to_end_km() {
        return third_to_end_km;
    }

    public void setThird_to_end_km(float third_to_end_km) {
        this.third_to_end_km = third_to_end_km;
    }

    public float getThird_to_end_km_charging() {
        return third_to_end_km_charging;
    }

    public void setThird_to_end_km_charging(float third_to_end_km_charging) {
        this.third_to_end_km_charging = third_to_end_km_charging;
    }

    public float getEvery_wait_money() {
        return every_wait_money;
    }

    public void setEvery_wait_money(float every_wait_money) {
        this.every_wait_money = every_wait_money;
    }

    public float getEvery_wait_min() {
        return every_wait_min;
    }

    public void setEvery_wait_min(float every_wait_min) {
        this.every_wait_min = every_wait_min;
    }

    public float getBackmoney_km() {
        return backmoney_km;
    }

    public void setBackmoney_km(float backmoney_km) {
        this.backmoney_km = backmoney_km;
    }

    public float getBackmoney_every_km() {
        return backmoney_every_km;
    }

    public void setBackmoney_every_km(float backmoney_every_km) {
        this.backmoney_every_km = backmoney_every_km;
    }

    public float getBackmoney_every_money() {
        return backmoney_every_money;
    }

    public void setBackmoney_every_money(float backmoney_every_money) {
        this.backmoney_every_money = backmoney_every_money;
    }

    public float getUser_add_money() {
        return user_add_money;
    }

    public void setUser_add_money(float user_add_money) {
        this.user_add_money = user_add_money;
    }
}
