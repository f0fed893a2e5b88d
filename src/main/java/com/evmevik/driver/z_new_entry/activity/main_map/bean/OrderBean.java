/*
 * Holds one order as a mutable bean, with a getter and setter per field, a Parcelable
 * implementation and default Java serialization, so an instance can be passed in an Intent or
 * Bundle either way. Most String getters replace a null field with a fallback, so code reading
 * through them never sees null for those fields. The Parcel, Serializable and toString paths work
 * on the raw fields and keep nulls as they are. writeToParcel and the Parcel constructor must list
 * the fields in the same order with matching write and read calls, and the platform uses CREATOR
 * to rebuild instances.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Both interfaces cover the same fields in different ways: Serializable picks up every
 * non-transient field through reflection, while Parcelable moves only what writeToParcel writes. A
 * new field must therefore be added to writeToParcel and to the Parcel constructor to survive
 * parceling, and to toString to appear in logs.
 */
public class OrderBean implements Parcelable, Serializable {

    private String order_id;
    private String user_phone;
    private String link_phone;
    private String latitude;
    private String longitude;
    private String dis_latitude;
    private String dis_longitude;
    private String address;
    private String dis_address;
    private String yuyue_time;
    private String remark;
    private String send_order_driver_id;
    private String turn_status;
    private String activity_name;
    /**
     * activity_money and distance are boxed Doubles and may be null. Their getters return the
     * field unchanged, so a caller that unboxes an unset value into a double gets a
     * NullPointerException.
     */
    private Double activity_money;
    private String arrive;
    private String only_pay_by_cash;
    /**
     * wxpay, sure_order, eq_type and additional_charge are primitives that read 0 until set, so a
     * real 0 cannot be told apart from a value that was never supplied.
     */
    private int wxpay;
    private Double distance;
    private int sure_order;
    private float additional_charge;
    private String add_time;
    private String add_money;

    private int eq_type;
    private String money;
    private String remarks;

    private String order_from_name;
    private String order_from_url;
    private String order_from_url1;

    /**
     * The order_from_* getters return the raw field and may return null. The same holds for money,
     * remarks, send_order_driver_id, activity_name and turn_status, unlike the null-defaulting
     * getters further down.
     */
    public String getOrder_from_url() {
        return order_from_url;
    }

    public void setOrder_from_url(String order_from_url) {
        this.order_from_url = order_from_url;
    }

    public String getOrder_from_url1() {
        return order_from_url1;
    }

    public void setOrder_from_url1(String order_from_url1) {
        this.order_from_url1 = order_from_url1;
    }

    public String getOrder_from_name() {
        return order_from_name;
    }

    public void setOrder_from_name(String order_from_name) {
        this.order_from_name = order_from_name;
    }

    public int getEq_type() {
        return eq_type;
    }

    public void setEq_type(int eq_type) {
        this.eq_type = eq_type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSend_order_driver_id() {
        return send_order_driver_id;
    }

    public void setSend_order_driver_id(String send_order_driver_id) {
        this.send_order_driver_id = send_order_driver_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public Double getActivity_money() {
        return activity_money;
    }

    public void setActivity_money(Double activity_money) {
        this.activity_money = activity_money;
    }

    public String getTurn_status() {
        return turn_status;
    }

    public void setTurn_status(String turn_status) {
        this.turn_status = turn_status;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public int getSure_order() {
        return sure_order;
    }

    public void setSure_order(int sure_order) {
        this.sure_order = sure_order;
    }

    /**
     * A null order_id reads as "0" rather than "", so a check for a missing order must compare
     * against "0". The field itself stays null, and that null is what gets parceled or serialized.
     */
    public String getOrder_id() {
        return order_id == null ? "0" : order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Every String getter from here to getAdd_money turns null into "". The exception is
     * getYuyue_time, which falls back to "0" like getOrder_id.
     */
    public String getUser_phone() {
        return user_phone == null ? "" : user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getLink_phone() {
        return link_phone == null ? "" : link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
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

    /**
     * Returns "0" when unset rather than "", so Integer.parseInt on the result succeeds where ""
     * would throw NumberFormatException. PullOrderBean's getter of the same name returns ""
     * instead.
     */
    public String getYuyue_time() {
        return yuyue_time == null ? "0" : yuyue_time;
    }

    public void setYuyue_time(String yuyue_time) {
        this.yuyue_time = yuyue_time;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOnly_pay_by_cash() {
        return only_pay_by_cash == null ? "" : only_pay_by_cash;
    }

    public void setOnly_pay_by_cash(String only_pay_by_cash) {
        this.only_pay_by_cash = only_pay_by_cash;
    }

    public String getArrive() {
        return arrive == null ? "" : arrive;
    }

    public void setArrive(String arrive) {
        this.arrive = arrive;
    }

    public float getAdditional_charge() {
        return additional_charge;
    }

    public void setAdditional_charge(float additional_charge) {
        this.additional_charge = additional_charge;
    }

    public String getAdd_time() {
        return add_time == null ? "" : add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAdd_money() {
        return add_money == null ? "" : add_money;
    }

    public void setAdd_money(String add_money) {
        this.add_money = add_money;
    }

    public int getWxpay() {
        return wxpay;
    }

    public void setWxpay(int wxpay) {
        this.wxpay = wxpay;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor. This
     * explicit one is what lets code create an empty order and fill it through the setters.
     */
    public OrderBean() {

    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout, and the Parcel constructor reads back in exactly
        // this sequence. Inserting, removing or reordering one line without the same change there
        // shifts every later field; for example, a String would then be read from a slot where an
        // int was written.
        dest.writeString(this.order_id);
        dest.writeString(this.user_phone);
        dest.writeString(this.link_phone);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.dis_latitude);
        dest.writeString(this.dis_longitude);
        dest.writeString(this.address);
        dest.writeString(this.dis_address);
        dest.writeString(this.yuyue_time);
        dest.writeString(this.remark);
        dest.writeString(this.send_order_driver_id);
        dest.writeString(this.turn_status);
        dest.writeString(this.activity_name);
        // writeValue is used for the boxed Doubles because it records a type tag and can carry
        // null. writeDouble would need an unboxed value and would throw on null.
        dest.writeValue(this.activity_money);
        dest.writeString(this.arrive);
        dest.writeString(this.only_pay_by_cash);
        dest.writeInt(this.wxpay);
        dest.writeValue(this.distance);
        dest.writeInt(this.sure_order);
        dest.writeFloat(this.additional_charge);
        dest.writeString(this.add_time);
        dest.writeString(this.add_money);
        dest.writeInt(this.eq_type);
        dest.writeString(this.money);
        dest.writeString(this.remarks);
        dest.writeString(this.order_from_name);
        dest.writeString(this.order_from_url);
        dest.writeString(this.order_from_url1);
    }

    /**
     * Protected, so CREATOR, subclasses and same-package code can build from a Parcel. Each
     * assignment mirrors one write in writeToParcel, at the same position.
     */
    protected OrderBean(Parcel in) {
        this.order_id = in.readString();
        this.user_phone = in.readString();
        this.link_phone = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.dis_latitude = in.readString();
        this.dis_longitude = in.readString();
        this.address = in.readString();
        this.dis_address = in.readString();
        this.yuyue_time = in.readString();
        this.remark = in.readString();
        this.send_order_driver_id = in.readString();
        this.turn_status = in.readString();
        this.activity_name = in.readString();
        // readValue returns whatever writeValue tagged into this slot, a Double or null, so the
        // cast holds. The class loader argument is what readValue uses to resolve the stored type.
        this.activity_money = (Double) in.readValue(Double.class.getClassLoader());
        this.arrive = in.readString();
        this.only_pay_by_cash = in.readString();
        this.wxpay = in.readInt();
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
        this.sure_order = in.readInt();
        this.additional_charge = in.readFloat();
        this.add_time = in.readString();
        this.add_money = in.readString();
        this.eq_type = in.readInt();
        this.money = in.readString();
        this.remarks = in.readString();
        this.order_from_name = in.readString();
        this.order_from_url = in.readString();
        this.order_from_url1 = in.readString();
    }

    /**
     * Must be public, static and named exactly CREATOR, because the platform looks it up by that
     * name when unparceling an OrderBean. newArray supplies typed arrays of the class.
     */
    public static final Parcelable.Creator<OrderBean> CREATOR = new Parcelable.Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints the raw fields, so unset values show as null here even where the getters would
        // return "0" or "".
        return "OrderBean{" +
                "order_id='" + order_id + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", link_phone='" + link_phone + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", dis_latitude='" + dis_latitude + '\'' +
                ", dis_longitude='" + dis_longitude + '\'' +
                ", address='" + address + '\'' +
                ", dis_address='" + dis_address + '\'' +
                ", yuyue_time='" + yuyue_time + '\'' +
                ", remark='" + remark + '\'' +
                ", send_order_driver_id='" + send_order_driver_id + '\'' +
                ", turn_status='" + turn_status + '\'' +
                ", activity_name='" + activity_name + '\'' +
                ", activity_money=" + activity_money +
                ", arrive='" + arrive + '\'' +
                ", only_pay_by_cash='" + only_pay_by_cash + '\'' +
                ", wxpay=" + wxpay +
                ", distance=" + distance +
                ", sure_order=" + sure_order +
                ", additional_charge=" + additional_charge +
                ", add_time='" + add_time + '\'' +
                ", add_money='" + add_money + '\'' +
                ", eq_type=" + eq_type +
                ", money='" + money + '\'' +
                ", remarks='" + remarks + '\'' +
                ", order_from_name='" + order_from_name + '\'' +
                ", order_from_url='" + order_from_url + '\'' +
                ", order_from_url1='" + order_from_url1 + '\'' +
                '}';
    }
}
