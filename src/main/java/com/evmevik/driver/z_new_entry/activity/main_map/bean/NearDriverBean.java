/*
 * Parcelable record of one nearby driver, holding every field as a String. Getters replace null
 * with a per-field default: "" for identity and text, "0" for is_beauty, distance, order count and
 * driving years, "0.0" for coordinates and "1" for level. writeToParcel and the Parcel constructor
 * move the raw fields in one fixed order, so nulls survive a round trip and are defaulted only
 * when read through getters. CREATOR rebuilds instances through that constructor.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.bean;

import android.os.Parcel;
import android.os.Parcelable;

/***
 *@描述  查看周边车辆bean
 ***/

public class NearDriverBean implements Parcelable {

    /**
     * Numbers are kept as text; consumers such as the nearby-driver list parse distance and level
     * themselves.
     */
    private String driver_id;
    private String name;
    private String phone;
    private String portrait;
    private String driver_sn;
    private String status;
    private String is_beauty;
    private String distance;
    private String designated_count;
    private String driving_years;
    private String native_place;
    private String latitude;
    private String longitude;
    private String driver_level;

    public String getDriver_id() {
        return driver_id==null?"":driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone==null?"":phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPortrait() {
        return portrait==null?"":portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getDriver_sn() {
        return driver_sn==null?"":driver_sn;
    }

    public void setDriver_sn(String driver_sn) {
        this.driver_sn = driver_sn;
    }

    public String getStatus() {
        return status==null?"":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_beauty() {
        // Null becomes "0", not "", unlike the text fields above.
        return is_beauty==null?"0":is_beauty;
    }

    public void setIs_beauty(String is_beauty) {
        this.is_beauty = is_beauty;
    }

    public String getDistance() {
        // The "0" default parses to 0.0, which the list shows as 0 metres.
        return distance==null?"0":distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDesignated_count() {
        return designated_count==null?"0":designated_count;
    }

    public void setDesignated_count(String designated_count) {
        this.designated_count = designated_count;
    }

    public String getDriving_years() {
        return driving_years==null?"0":driving_years;
    }

    public void setDriving_years(String driving_years) {
        this.driving_years = driving_years;
    }

    public String getNative_place() {
        return native_place==null?"":native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public String getLatitude() {
        // Coordinates default to "0.0", which parses as a valid point rather than failing.
        return latitude==null?"0.0":latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude==null?"0.0":longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDriver_level() {
        // Default "1" keeps Integer.parseInt on the level from failing when the field is null.
        return driver_level==null?"1":driver_level;
    }

    public void setDriver_level(String driver_level) {
        this.driver_level = driver_level;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor field for field;
        // inserting or moving a field on only one side shifts every later value.
        dest.writeString(this.driver_id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.portrait);
        dest.writeString(this.driver_sn);
        dest.writeString(this.status);
        dest.writeString(this.is_beauty);
        dest.writeString(this.distance);
        dest.writeString(this.designated_count);
        dest.writeString(this.driving_years);
        dest.writeString(this.native_place);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.driver_level);
    }

    public NearDriverBean() {
    }

    /**
     * Reads the 14 strings back in the order writeToParcel wrote them; only CREATOR and subclasses
     * can call it.
     */
    protected NearDriverBean(Parcel in) {
        this.driver_id = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.portrait = in.readString();
        this.driver_sn = in.readString();
        this.status = in.readString();
        this.is_beauty = in.readString();
        this.distance = in.readString();
        this.designated_count = in.readString();
        this.driving_years = in.readString();
        this.native_place = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.driver_level = in.readString();
    }

    /**
     * Android looks up this static field to unmarshal the class. createFromParcel delegates to the
     * Parcel constructor, and newArray allocates a typed array of the given size.
     */
    public static final Parcelable.Creator<NearDriverBean> CREATOR = new Parcelable.Creator<NearDriverBean>() {
        @Override
        public NearDriverBean createFromParcel(Parcel source) {
            return new NearDriverBean(source);
        }

        @Override
        public NearDriverBean[] newArray(int size) {
            return new NearDriverBean[size];
        }
    };
}
