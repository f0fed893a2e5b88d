/*
 * Holds six string values describing one listed entry and lets it cross Android component or
 * process boundaries as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order, because a Parcel stores no field names; CREATOR is what the platform calls to
 * rebuild instances and arrays.
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Items implements Parcelable {

    /**
     * All values, money and add_time included, are kept as text, so no number or date parsing
     * happens here, and any of them may be null.
     */
    private String order_sn;
    private String driver_sn;
    private String real_name;
    private String money;
    private String add_time;
    private String portrait;

    public Items(String order_sn, String driver_sn, String real_name, String money, String add_time, String portrait) {
        this.order_sn = order_sn;
        this.driver_sn = driver_sn;
        this.real_name = real_name;
        this.money = money;
        this.add_time = add_time;
        this.portrait = portrait;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getDriver_sn() {
        return driver_sn;
    }

    public void setDriver_sn(String driver_sn) {
        this.driver_sn = driver_sn;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    @Override
    public String toString() {
        return "Items{" +
                "order_sn='" + order_sn + '\'' +
                ", driver_sn='" + driver_sn + '\'' +
                ", real_name='" + real_name + '\'' +
                ", money='" + money + '\'' +
                ", add_time='" + add_time + '\'' +
                ", portrait='" + portrait + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells the platform that none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in this exact order; the Parcel constructor reads them back in the same order,
        // so reordering one side alone shifts every value into the wrong field.
        dest.writeString(this.order_sn);
        dest.writeString(this.driver_sn);
        dest.writeString(this.real_name);
        dest.writeString(this.money);
        dest.writeString(this.add_time);
        dest.writeString(this.portrait);
    }

    /**
     * Called by CREATOR to rebuild an instance from a Parcel written by writeToParcel.
     */
    protected Items(Parcel in) {
        this.order_sn = in.readString();
        this.driver_sn = in.readString();
        this.real_name = in.readString();
        this.money = in.readString();
        this.add_time = in.readString();
        this.portrait = in.readString();
    }

    /**
     * The Parcelable contract requires this static field; the platform uses it to unparcel Items
     * and to size arrays of them.
     */
    public static final Creator<Items> CREATOR = new Creator<Items>() {
        @Override
        public Items createFromParcel(Parcel source) {
            return new Items(source);
        }

        @Override
        public Items[] newArray(int size) {
            return new Items[size];
        }
    };
}
