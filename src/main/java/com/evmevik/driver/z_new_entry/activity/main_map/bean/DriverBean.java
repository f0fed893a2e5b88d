/*
 * Serializable record of a driver's profile, earnings, counters, permissions and report-check
 * state. Many String fields start with defaults such as "0" or "", so a freshly built bean reads
 * usable values before setters or deserialization fill it. Most String getters also turn null into
 * "", and getKefu_phone substitutes a fixed number when the stored value is empty. toString prints
 * only part of the fields.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.bean;

import android.text.TextUtils;

import java.io.Serializable;

/***
 *@描述  司机信息
 ***/

public class DriverBean implements Serializable {

    /**
     * Defaults matter only until a setter or deserializer replaces them. A later null is masked by
     * the getter only where one checks for null.
     */
    private String driver_id="0";
    private String driver_sn = "";

    private String real_name = "";
    private String really_name = "";
    private String integral = "0";
    private String portrait = "";

    /**
     * Money totals are kept as double, while driver_money, give_money and least_money are Strings;
     * callers must parse those.
     */
    private double today_money;
    private String phone = "";
    private int status;
    private double month_money;
    private String designated_count = "0";
    private String driver_money = "0";
    private String give_money = "0";
    private String kefu_phone = "";
    private int least_cash_money;
    /**
     * Level is a String defaulting to "1". The getter returns "" only if null is explicitly set.
     */
    private String driver_level = "1";
    private int is_leader;//0 不是组长 1是组长
    private int great_time;
    private int great_nums;
    /**
     * Unlike region_name, region_id has neither a default nor a null guard, so getRegion_id can
     * return null.
     */
    private String region_id;
    private String region_name = "";
    private float new_user_money;
    private int is_menu_qrcode;//是否需要打印二维码 0无权限 1有权限
    private int is_job_card;//是否显示工牌信息 0无 1有
    /**
     * check_portrait and check_msg have no default and their getters do not guard null;
     * check_status starts at 0.
     */
    private String check_portrait;//报备失败头像
    private int check_status;//报备状态 -1报备失败 0没有报备 1报备中 2报备成功
    private String check_msg;//报备失败备注

    private String drive_year;//驾龄

    private String day_order_total;//日单量
    private String month_order_total;//月单量

    private int is_star_driver;//是否是优秀代驾 1是
    private String star_driver_img;//优秀代驾图片

    /**
     * Minimum amount as a String, separate from the int least_cash_money; the two are not linked
     * by this class.
     */
    private String least_money = "0";//最低金额

    /**
     * Both QR code fields are unguarded and start null.
     */
    private String wxapple_qrcode;//外链二维码（下载二维码）

    private String wxcard_qrcode;//微信二维码

    public String getWxcard_qrcode() {
        return wxcard_qrcode;
    }

    public void setWxcard_qrcode(String wxcard_qrcode) {
        this.wxcard_qrcode = wxcard_qrcode;
    }

    public float getNew_user_money() {
        return new_user_money;
    }

    public void setNew_user_money(float new_user_money) {
        this.new_user_money = new_user_money;
    }

    public int getIs_menu_qrcode() {
        return is_menu_qrcode;
    }

    public void setIs_menu_qrcode(int is_menu_qrcode) {
        this.is_menu_qrcode = is_menu_qrcode;
    }

    public int getIs_job_card() {
        return is_job_card;
    }

    public void setIs_job_card(int is_job_card) {
        this.is_job_card = is_job_card;
    }

    public String getCheck_portrait() {
        return check_portrait;
    }

    public void setCheck_portrait(String check_portrait) {
        this.check_portrait = check_portrait;
    }

    public int getCheck_status() {
        return check_status;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }

    public String getCheck_msg() {
        return check_msg;
    }

    public void setCheck_msg(String check_msg) {
        this.check_msg = check_msg;
    }

    public String getWxapple_qrcode() {
        return wxapple_qrcode;
    }

    public void setWxapple_qrcode(String wxapple_qrcode) {
        this.wxapple_qrcode = wxapple_qrcode;
    }

    public String getDrive_year() {
        return drive_year;
    }

    public void setDrive_year(String drive_year) {
        this.drive_year = drive_year;
    }

    public String getDay_order_total() {
        return day_order_total;
    }

    public void setDay_order_total(String day_order_total) {
        this.day_order_total = day_order_total;
    }

    public String getMonth_order_total() {
        return month_order_total;
    }

    public void setMonth_order_total(String month_order_total) {
        this.month_order_total = month_order_total;
    }

    public int getIs_star_driver() {
        return is_star_driver;
    }

    public void setIs_star_driver(int is_star_driver) {
        this.is_star_driver = is_star_driver;
    }

    public String getStar_driver_img() {
        return star_driver_img;
    }

    public void setStar_driver_img(String star_driver_img) {
        this.star_driver_img = star_driver_img;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getLeast_money() {
        return least_money;
    }

    public void setLeast_money(String least_money) {
        this.least_money = least_money;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getReally_name() {
        return really_name;
    }

    public void setReally_name(String really_name) {
        this.really_name = really_name;
    }

    public int getIs_leader() {
        return is_leader;
    }

    public void setIs_leader(int is_leader) {
        this.is_leader = is_leader;
    }

    public int getGreat_time() {
        return great_time;
    }

    public void setGreat_time(int great_time) {
        this.great_time = great_time;
    }

    public int getGreat_nums() {
        return great_nums;
    }

    public void setGreat_nums(int great_nums) {
        this.great_nums = great_nums;
    }

    public String getDriver_id() {
        // Null is mapped to "" rather than to the field's "0" default, so after setDriver_id(null)
        // callers see "".
        return driver_id == null ? "" : driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getDriver_sn() {
        return driver_sn == null ? "" : driver_sn;
    }

    public void setDriver_sn(String driver_sn) {
        this.driver_sn = driver_sn;
    }

    public String getReal_name() {
        return real_name == null ? "" : real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIntegral() {
        return integral == null ? "" : integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getPortrait() {
        return portrait == null ? "" : portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public double getToday_money() {
        return today_money;
    }

    public void setToday_money(double today_money) {
        this.today_money = today_money;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getMonth_money() {
        return month_money;
    }

    public void setMonth_money(double month_money) {
        this.month_money = month_money;
    }

    public String getDesignated_count() {
        return designated_count == null ? "" : designated_count;
    }

    public void setDesignated_count(String designated_count) {
        this.designated_count = designated_count;
    }

    public String getDriver_money() {
        return driver_money == null ? "" : driver_money;
    }

    public void setDriver_money(String driver_money) {
        this.driver_money = driver_money;
    }

    public String getGive_money() {
        return give_money == null ? "" : give_money;
    }

    public void setGive_money(String give_money) {
        this.give_money = give_money;
    }

    public String getKefu_phone() {
        // Null and empty both fall back to a hard-coded number, so this getter never returns an
        // empty string.
        return TextUtils.isEmpty(kefu_phone) ? "4001234567" : kefu_phone;
    }

    public void setKefu_phone(String kefu_phone) {
        this.kefu_phone = kefu_phone;
    }

    public int getLeast_cash_money() {
        return least_cash_money;
    }

    public void setLeast_cash_money(int least_cash_money) {
        this.least_cash_money = least_cash_money;
    }

    public String getDriver_level() {
        return driver_level == null ? "" : driver_level;
    }

    public void setDriver_level(String driver_level) {
        this.driver_level = driver_level;
    }

    @Override
    public String toString() {
        // Prints raw fields rather than getter results, so nulls show as "null" and the kefu
        // fallback is not applied. Region, check, QR and several count fields are omitted, and
        // great_nums is quoted even though it is an int.
        return "DriverBean{" +
                "driver_id='" + driver_id + '\'' +
                ", driver_sn='" + driver_sn + '\'' +
                ", real_name='" + real_name + '\'' +
                ", integral='" + integral + '\'' +
                ", portrait='" + portrait + '\'' +
                ", today_money=" + today_money +
                ", phone='" + phone + '\'' +
                ", status=" + status +
                ", month_money=" + month_money +
                ", designated_count='" + designated_count + '\'' +
                ", driver_money='" + driver_money + '\'' +
                ", give_money='" + give_money + '\'' +
                ", kefu_phone='" + kefu_phone + '\'' +
                ", least_cash_money=" + least_cash_money +
                ", driver_level='" + driver_level + '\'' +
                ", great_nums='" + great_nums + '\'' +
                '}';
    }
}
