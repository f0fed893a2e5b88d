/*
 * Plain holder for a phone number and a shop's latitude, longitude and address, all kept as
 * Strings. It is neither Serializable nor Parcelable, and its getters return null for anything
 * never set.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.bean;

public class ScanCodeOrderBean {

    private String phone;
    private String shop_lat;
    private String shop_long;
    private String shop_address;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShop_lat(String shop_lat) {
        this.shop_lat = shop_lat;
    }

    public void setShop_long(String shop_long) {
        this.shop_long = shop_long;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getPhone() {
        return phone;
    }

    public String getShop_lat() {
        return shop_lat;
    }

    public String getShop_long() {
        return shop_long;
    }

    public String getShop_address() {
        return shop_address;
    }
}
