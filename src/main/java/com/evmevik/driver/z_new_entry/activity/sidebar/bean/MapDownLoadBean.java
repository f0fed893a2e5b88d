/*
 * Describes one city in the offline-map list: an integer city id, its name, a progress ratio, a
 * size and a status code. The fields are mutable, so a list item can be updated in place as its
 * download state changes.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.bean;

/**
 * One city of the offline-map list with its download state.
 */
public class MapDownLoadBean {

    /**
     * An int field, so a bean whose id was never set reads as 0.
     */
    private int cityID;
    private String cityName;
    /**
     * The ratio is kept as a string rather than a number.
     */
    private String ratio;
    private int size;
    /**
     * This class defines no status values and no checks on them.
     */
    private int status;

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
