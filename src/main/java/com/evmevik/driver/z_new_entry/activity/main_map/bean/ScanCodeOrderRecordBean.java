/*
 * Plain mutable record of one scan-code order, holding driver, seller and user identifiers, phone
 * numbers, a name, addresses and a creation time, all as Strings. Unlike OrderBean and
 * PullOrderBean it is neither Serializable nor Parcelable and defines no toString, so logging an
 * instance prints only Object's default class name and hash.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.bean;

public class ScanCodeOrderRecordBean {

    private String driver_id;
    private String driver_sn;
    private String address;
    private String create_time;
    private String seller_phone;
    private String dis_address;
    private String user_phone;
    private String real_name;
    private String id;
    private String accept_driver_id;
    private String seller_id;

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public void setDriver_sn(String driver_sn) {
        this.driver_sn = driver_sn;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setSeller_phone(String seller_phone) {
        this.seller_phone = seller_phone;
    }

    public void setDis_address(String dis_address) {
        this.dis_address = dis_address;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAccept_driver_id(String accept_driver_id) {
        this.accept_driver_id = accept_driver_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    /**
     * Getters return the fields unchanged, so any value the setters never received comes back as
     * null. Callers must check for null before calling String methods or displaying it, because
     * there is no "" fallback as in the other beans.
     */
    public String getDriver_id() {
        return driver_id;
    }

    public String getDriver_sn() {
        return driver_sn;
    }

    public String getAddress() {
        return address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSeller_phone() {
        return seller_phone;
    }

    public String getDis_address() {
        return dis_address;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getId() {
        return id;
    }

    public String getAccept_driver_id() {
        return accept_driver_id;
    }

    public String getSeller_id() {
        return seller_id;
    }
}
