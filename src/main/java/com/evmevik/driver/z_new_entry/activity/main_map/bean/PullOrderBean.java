/*
 * Holds a lighter order record: pickup and drop-off coordinates and addresses, a phone number,
 * timing and money text, and a distance. It is Serializable but not Parcelable, so it moves
 * between components through default Java serialization only. Every String getter turns a null
 * field into "", including getId and getYuyue_time, while toString shows the raw fields.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.bean;

import java.io.Serializable;

public class PullOrderBean implements Serializable {

    private String id;
    private String phone;
    private String latitude;
    private String longitude;
    private String dis_latitude;
    private String dis_longitude;
    private String address;
    private String dis_address;
    private String yuyue_time;
    private String add_money;
    /**
     * distance is a primitive double, unlike OrderBean's boxed Double, so it is 0.0 when absent
     * and its getter never returns null.
     */
    private double distance;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLatitude() {
        return latitude == null ? "" : latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude == null ? "" : longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDis_latitude() {
        return dis_latitude == null ? "" : dis_latitude;
    }

    public void setDis_latitude(String dis_latitude) {
        this.dis_latitude = dis_latitude;
    }

    public String getDis_longitude() {
        return dis_longitude == null ? "" : dis_longitude;
    }

    public void setDis_longitude(String dis_longitude) {
        this.dis_longitude = dis_longitude;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDis_address() {
        return dis_address == null ? "" : dis_address;
    }

    public void setDis_address(String dis_address) {
        this.dis_address = dis_address;
    }

    public String getYuyue_time() {
        return yuyue_time == null ? "" : yuyue_time;
    }

    public void setYuyue_time(String yuyue_time) {
        this.yuyue_time = yuyue_time;
    }

    public String getAdd_money() {
        return add_money == null ? "" : add_money;
    }

    public void setAdd_money(String add_money) {
        this.add_money = add_money;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * additional_charge is a String here, while OrderBean keeps a float under the same name, so
     * copying a value across needs a parse. The "" fallback of this getter would make
     * Float.parseFloat throw NumberFormatException.
     */
    public String getAdditional_charge() {
        return additional_charge == null ? "" : additional_charge;
    }

    public void setAdditional_charge(String additional_charge) {
        this.additional_charge = additional_charge;
    }

    /**
     * Java allows the field to be declared after its accessors. It is still part of the serialized
     * state and of toString, like the fields above.
     */
    private String additional_charge;

    @Override
    public String toString() {
        return "PullOrderBean{" +
                "id='" + id + '\'' +
                ", phone='" + phone + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", dis_latitude='" + dis_latitude + '\'' +
                ", dis_longitude='" + dis_longitude + '\'' +
                ", address='" + address + '\'' +
                ", dis_address='" + dis_address + '\'' +
                ", yuyue_time='" + yuyue_time + '\'' +
                ", add_money='" + add_money + '\'' +
                ", distance=" + distance +
                ", additional_charge='" + additional_charge + '\'' +
                '}';
    }
}
