/*
 * Carries one driver entry for the driver list, read and written only through its getter and
 * setter pairs. UserDriverListAdapter shows driver_sn, real_name and distance from it. The other
 * fields are held for callers without any checks or conversion.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order.bean;

public class UserDriverListBean {

    private String driver_id;
    private String real_name;
    private String driver_sn;
    private String push_time;
    private String clint_id;
    private String system_type;
    private String great_driver_sta;
    /**
     * Unlike the coordinates, distance is a number; the adapter prints it followed by KM.
     */
    private double distance;
    /**
     * Latitude and longitude are kept as text, so any numeric use must parse them first.
     */
    private String latitude;
    private String longitude;

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getDriver_sn() {
        return driver_sn;
    }

    public void setDriver_sn(String driver_sn) {
        this.driver_sn = driver_sn;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }

    public String getClint_id() {
        return clint_id;
    }

    public void setClint_id(String clint_id) {
        this.clint_id = clint_id;
    }

    public String getSystem_type() {
        return system_type;
    }

    public void setSystem_type(String system_type) {
        this.system_type = system_type;
    }

    public String getGreat_driver_sta() {
        return great_driver_sta;
    }

    public void setGreat_driver_sta(String great_driver_sta) {
        this.great_driver_sta = great_driver_sta;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }


    @Override
    public String toString() {
        // String fields are printed in single quotes and distance without quotes; a null field
        // prints as null.
        return "UserDriverListBean{" +
                "driver_id='" + driver_id + '\'' +
                ", real_name='" + real_name + '\'' +
                ", driver_sn='" + driver_sn + '\'' +
                ", push_time='" + push_time + '\'' +
                ", clint_id='" + clint_id + '\'' +
                ", system_type='" + system_type + '\'' +
                ", great_driver_sta='" + great_driver_sta + '\'' +
                ", distance=" + distance +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                '}';
    }
}
