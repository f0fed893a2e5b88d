/*
 * Holds one order record of eleven text fields and two int fields behind getters and setters.
 * Every String getter turns a null field into an empty string, so callers can use the value
 * directly without a null check, while the setters store whatever they get, null included. The two
 * ints, price and additional_charge, start at 0 and need no such guard. Serializable lets the
 * record be passed whole.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.bean;

import java.io.Serializable;

/**
 * 待报单
 */

public class OrderNoDeclarationBean implements Serializable {
    /**
     * add_money is text while additional_charge is an int; the two are stored separately and
     * nothing here links or sums them.
     */
    private String add_money;
    private int additional_charge;
    private String address;
    private String call_time;
    private String drive_distance;
    private String order_from;
    private String order_id;
    /**
     * Being an int, price reads 0 both when it was never set and when it really is zero.
     */
    private int price;
    private String user_name;
    private String wait_time;
    private String wait_money;
    private String user_phone;
    private String yuyue_time;

    public String getAddress() {
        // Returning "" for null means a caller cannot tell a missing address from an empty one
        // through this getter; every other String getter behaves the same way.
        if (address == null) {
            return "";
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stored as text, so any parsing of this time value is left to the caller; a null reads back
     * as "" rather than causing an exception.
     */
    public String getYuyue_time() {
        if (yuyue_time == null) {
            return "";
        }
        return yuyue_time;
    }

    public void setYuyue_time(String yuyue_time) {
        this.yuyue_time = yuyue_time;
    }

    public String getOrder_from() {
        if (order_from == null) {
            return "";
        }
        return order_from;
    }

    public void setOrder_from(String order_from) {
        this.order_from = order_from;
    }

    public String getOrder_id() {
        if (order_id == null) {
            return "";
        }
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * The int getters return the field unchanged, since an int field can never be null.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getAdd_money() {
        if (add_money == null) {
            return "";
        }
        return add_money;
    }

    public void setAdd_money(String add_money) {
        this.add_money = add_money;
    }

    public String getCall_time() {
        if (call_time == null) {
            return "";
        }
        return call_time;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    public String getDrive_distance() {
        if (drive_distance == null) {
            return "";
        }
        return drive_distance;
    }

    public void setDrive_distance(String drive_distance) {
        this.drive_distance = drive_distance;
    }

    public String getUser_name() {
        if (user_name == null) {
            return "";
        }
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getWait_time() {
        if (wait_time == null) {
            return "";
        }
        return wait_time;
    }

    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }

    public int getAdditional_charge() {
        return additional_charge;
    }

    public void setAdditional_charge(int additional_charge) {
        this.additional_charge = additional_charge;
    }

    public String getWait_money() {
        if (wait_money == null) {
            return "";
        }
        return wait_money;
    }

    public void setWait_money(String wait_money) {
        this.wait_money = wait_money;
    }

    public String getUser_phone() {
        if (user_phone == null) {
            return "";
        }
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
