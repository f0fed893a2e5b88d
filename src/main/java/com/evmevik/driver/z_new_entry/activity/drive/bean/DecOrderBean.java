/*
 * Carries one driving order as a Serializable set of fields: start coordinates, customer and order
 * identifiers, times, distances, fare rules, surcharges, and payment and discount choices. Fields
 * are read and written only through getter and setter pairs, and no method derives one field from
 * another. Most String getters turn a null field into default text: "" for names and ids, and "0",
 * "0.0" or "1" for several amounts and states. The getters for endTime, user_money, coupon_money,
 * price, maximum, max_backmoney_money, activity_money, over_charge and kilometer_free return the
 * field unchanged. toString reads the raw fields instead of the getters.
 */
package com.evmevik.driver.z_new_entry.activity.drive.bean;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, both serializable, so an instance can go through Java
 * object serialization as a whole.
 */
public class DecOrderBean implements Serializable {
    /**
     * Primitive coordinates default to 0.0, so an unset start point reads as latitude 0, longitude
     * 0 rather than null.
     */
    private double startLatitude;//司机起点纬度
    private double startLongitude;// 司机起点经度
    private String _id;// ID数据
    private String userPhone;// 用户电话
    private String serialNumber;// 流水号
    private String clientName;// 客户称呼
    private String appointTime;// 预约时间
    private String orderSN;// 订单号
    private String carNumber;// 车牌号
    private String outTime;// 出车时间
    private String arrivalTime;// 到达时间
    private String waitTime;// 等待时间
    private String startAddress;// 起点地址
    private String arrivalAddress;// 终点地址
    private String driveDistance;// 行驶距离
    /**
     * Kept beside driveDistance but defaulted differently by its getter: "0" here versus "0.0" for
     * driveDistance.
     */
    private String submitDistance;// 真实距离
    private String money;// 费用
    private String remark;// 备注
    private String returnFree;// 返程费
    private String billingState;// 计费状态
    private String regionId;// 当前区域ID
    private String charge;// 费用字符串

    private String every_km;// 每公里收费

    private String start_km;// 起步公里数

    private String km_money;// 公里价

    private String every_wait_min;// 每几分钟

    private String every_wait_money;// 每分钟钱数

    private String first_wait_min;// 前多少分钟免费

    private String startTime;// 开始代驾时时间

    private String endTime;// 代驾结束时时间

    private String waitMoney;// 等待费

    private String order_from;// 订单来源

    private String call_time;// 呼叫电话时间

    private String is_vip;// 是否为vip电话

    private String is_run_charge_sys;// 是否运营计价

    /**
     * Primitive int, so an order that never sets it reports 0.
     */
    private int mlCount;// 折返里程数

    private String new_user_phone;// 会员手机号

    /**
     * The explicit 0 matches Java's default for int. The initializers below set non-zero or
     * non-null starting values, which a fresh instance reports until a setter replaces them.
     */
    private int add_money = 0;//加单费

    /**
     * A new instance starts as order type 1, not 0, so callers that test the type must set it or
     * accept 1.
     */
    private int order_type = 1;// 订单类型

    private int day_type = 0;// 日期类型

    /**
     * These three float amounts have no null state, and each reads 0.0 until its setter runs.
     */
    private float userAddMoney;  // 用户选中的加价金额

    private float all_money;//小时订单总金额

    private float needPayMoney;// 需要支付费用

    /**
     * Amount held as text that starts as "0". getActivity_money has no null guard, so passing null
     * to the setter makes the getter return null.
     */
    private String activity_money = "0";    //活动减免费用

    private String experience_card_id;  //体验卡id

    private int experience_card_money = 0;  //体验卡减免金额

    private int is_alter;  // 是否可以选择修改价格

    /**
     * Starts at 1, so an order whose payment method is never set reports method 1.
     */
    private int pay_method = 1;// 支付方式

    private int is_use_money;// 是否使用平台余额

    private String coupon_id;// 优惠券 id

    private String user_money;// 使用平台余额金额

    private int mileage_calculation_method;// 里程计算规则

    private String coupon_money;// 优惠券金额

    private String price;// 原价

    /**
     * Like activity_money, these text defaults ("0.0", "0", "0", "0") last only until a setter
     * stores another value, null included, because their getters return the field directly.
     */
    private String max_backmoney_money = "0.0";// 返程费

    /**
     * 0.0f equals Java's float default, and the getter returns the field as is.
     */
    private float  additional_charge = 0.0f;// 附加费

    private String kilometer_free = "0";// 公里免费

    private String over_charge = "0";// 超期费

    private String maximum = "0";// 最高收费


    public float getAdditional_charge() {
        return additional_charge;
    }

    public void setAdditional_charge(float additional_charge) {
        this.additional_charge = additional_charge;
    }

    public String getOver_charge() {
        return over_charge;
    }

    public void setOver_charge(String over_charge) {
        this.over_charge = over_charge;
    }

    /**
     * Returns the raw field, so the result can be null, unlike getStartTime, which turns null into
     * "0".
     */
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getKilometer_free() {
        return kilometer_free;
    }

    public void setKilometer_free(String kilometer_free) {
        this.kilometer_free = kilometer_free;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }


    /**
     * Null becomes "", so callers can use String methods on the result without a null check. An
     * unset id and an explicitly empty one look the same.
     */
    public String get_id() {
        return _id == null ? "" : _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUserPhone() {
        return userPhone == null ? "" : userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getSerialNumber() {
        return serialNumber == null ? "" : serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getClientName() {
        return clientName == null ? "" : clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getAppointTime() {
        return appointTime == null ? "" : appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getOrderSN() {
        return orderSN == null ? "" : orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public String getCarNumber() {
        return carNumber == null ? "" : carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getOutTime() {
        return outTime == null ? "" : outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getArrivalTime() {
        return arrivalTime == null ? "" : arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    /**
     * Null becomes "0" rather than "", so a caller that parses the wait time as a number gets zero
     * for an unset value.
     */
    public String getWaitTime() {
        return waitTime == null ? "0" : waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public String getStartAddress() {
        return startAddress == null ? "" : startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getArrivalAddress() {
        return arrivalAddress == null ? "" : arrivalAddress;
    }

    public void setArrivalAddress(String arrivalAddress) {
        this.arrivalAddress = arrivalAddress;
    }

    /**
     * The default text is "0.0", while submitDistance and money default to "0". Both parse to zero
     * with Double.parseDouble, but only "0" also parses with Integer.parseInt, which throws on
     * "0.0".
     */
    public String getDriveDistance() {
        return driveDistance == null ? "0.0" : driveDistance;
    }

    public void setDriveDistance(String driveDistance) {
        this.driveDistance = driveDistance;
    }

    public String getSubmitDistance() {
        return submitDistance == null ? "0" : submitDistance;
    }

    public void setSubmitDistance(String submitDistance) {
        this.submitDistance = submitDistance;
    }

    public String getMoney() {
        return money == null ? "0" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * returnFree defaults to "0" here, while max_backmoney_money, which carries the same field
     * comment, starts as "0.0" and has no null guard.
     */
    public String getReturnFree() {
        return returnFree == null ? "0" : returnFree;
    }

    public void setReturnFree(String returnFree) {
        this.returnFree = returnFree;
    }

    /**
     * An unset billing state reads as "1", so a freshly built order cannot be told apart from one
     * whose state was set to "1".
     */
    public String getBillingState() {
        return billingState == null ? "1" : billingState;
    }

    public void setBillingState(String billingState) {
        this.billingState = billingState;
    }

    public String getRegionId() {
        return regionId == null ? "" : regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getCharge() {
        return charge == null ? "" : charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    /**
     * From here through getFirst_wait_min, the fare-rule getters turn null into "" rather than
     * "0". Integer.parseInt and Double.parseDouble throw NumberFormatException on "", so numeric
     * use must check for empty text first.
     */
    public String getEvery_km() {
        return every_km == null ? "" : every_km;
    }

    public void setEvery_km(String every_km) {
        this.every_km = every_km;
    }

    public String getStart_km() {
        return start_km == null ? "" : start_km;
    }

    public void setStart_km(String start_km) {
        this.start_km = start_km;
    }

    public String getKm_money() {
        return km_money == null ? "" : km_money;
    }

    public void setKm_money(String km_money) {
        this.km_money = km_money;
    }

    public String getEvery_wait_min() {
        return every_wait_min == null ? "" : every_wait_min;
    }

    public void setEvery_wait_min(String every_wait_min) {
        this.every_wait_min = every_wait_min;
    }

    public String getEvery_wait_money() {
        return every_wait_money == null ? "" : every_wait_money;
    }

    public void setEvery_wait_money(String every_wait_money) {
        this.every_wait_money = every_wait_money;
    }

    public String getFirst_wait_min() {
        return first_wait_min == null ? "" : first_wait_min;
    }

    public void setFirst_wait_min(String first_wait_min) {
        this.first_wait_min = first_wait_min;
    }

    /**
     * Null becomes "0", not "", so an unset start time looks like a numeric zero.
     */
    public String getStartTime() {
        return startTime == null ? "0" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getWaitMoney() {
        return waitMoney == null ? "0" : waitMoney;
    }

    public void setWaitMoney(String waitMoney) {
        this.waitMoney = waitMoney;
    }

    public String getOrder_from() {
        return order_from == null ? "" : order_from;
    }

    public void setOrder_from(String order_from) {
        this.order_from = order_from;
    }

    public String getCall_time() {
        return call_time == null ? "" : call_time;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    public String getIs_vip() {
        return is_vip == null ? "" : is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getIs_run_charge_sys() {
        return is_run_charge_sys == null ? "" : is_run_charge_sys;
    }

    public void setIs_run_charge_sys(String is_run_charge_sys) {
        this.is_run_charge_sys = is_run_charge_sys;
    }

    public int getMlCount() {
        return mlCount;
    }

    public void setMlCount(int mlCount) {
        this.mlCount = mlCount;
    }

    public String getNew_user_phone() {
        return new_user_phone == null ? "" : new_user_phone;
    }

    public void setNew_user_phone(String new_user_phone) {
        this.new_user_phone = new_user_phone;
    }

    public int getAdd_money() {
        return add_money;
    }

    public void setAdd_money(int add_money) {
        this.add_money = add_money;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getDay_type() {
        return day_type;
    }

    public void setDay_type(int day_type) {
        this.day_type = day_type;
    }

    public float getUserAddMoney() {
        return userAddMoney;
    }

    public void setUserAddMoney(float userAddMoney) {
        this.userAddMoney = userAddMoney;
    }

    public float getAll_money() {
        return all_money;
    }

    public void setAll_money(float all_money) {
        this.all_money = all_money;
    }

    public float getNeedPayMoney() {
        return needPayMoney;
    }

    public void setNeedPayMoney(float needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public String getExperience_card_id() {
        return experience_card_id == null ? "" : experience_card_id;
    }

    public void setExperience_card_id(String experience_card_id) {
        this.experience_card_id = experience_card_id;
    }

    public int getIs_alter() {
        return is_alter;
    }

    public void setIs_alter(int is_alter) {
        this.is_alter = is_alter;
    }

    public int getPay_method() {
        return pay_method;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    public int getIs_use_money() {
        return is_use_money;
    }

    public void setIs_use_money(int is_use_money) {
        this.is_use_money = is_use_money;
    }

    public String getCoupon_id() {
        return coupon_id == null ? "" : coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    /**
     * Returns the field unchanged, and user_money has no initializer, so this is null until
     * setUser_money is called.
     */
    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public int getMileage_calculation_method() {
        return mileage_calculation_method;
    }

    public void setMileage_calculation_method(int mileage_calculation_method) {
        this.mileage_calculation_method = mileage_calculation_method;
    }

    /**
     * Same as getUser_money: null until set, with no default text.
     */
    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    /**
     * Also unguarded, so this is null until setPrice is called.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Starts as "0" from the field initializer, but with no null guard, setMaximum(null) makes
     * this return null.
     */
    public String getMaximum() {
        return maximum;
    }

    public void setMaximum(String maximum) {
        this.maximum = maximum;
    }

    public String getMax_backmoney_money() {
        return max_backmoney_money;
    }

    public void setMax_backmoney_money(String max_backmoney_money) {
        this.max_backmoney_money = max_backmoney_money;
    }

    /**
     * Kept as an int starting at 0, while the related activity_money is text.
     */
    public int getExperience_card_money() {
        return experience_card_money;
    }

    public void setExperience_card_money(int experience_card_money) {
        this.experience_card_money = experience_card_money;
    }

    public String getActivity_money() {
        return activity_money;
    }

    public void setActivity_money(String activity_money) {
        this.activity_money = activity_money;
    }


    /**
     * Builds the text from the fields, not the getters, so unset Strings print as null instead of
     * the getter defaults. For example, an unset waitTime prints waitTime='null' while getWaitTime
     * returns "0".
     */
    @Override
    public String toString() {
        // The output leaves out submitDistance, endTime, additional_charge, kilometer_free,
        // over_charge, maximum, coupon_money, price and max_backmoney_money, and labels
        // activity_money as activityMoney, so a log line does not show every field.
        return "DecOrderBean{" +
                "startLatitude=" + startLatitude +
                ", startLongitude=" + startLongitude +
                ", _id='" + _id + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", clientName='" + clientName + '\'' +
                ", appointTime='" + appointTime + '\'' +
                ", orderSN='" + orderSN + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", outTime='" + outTime + '\'' +
                ", arrivalTime='" + arrivalTime + '\'' +
                ", waitTime='" + waitTime + '\'' +
                ", startAddress='" + startAddress + '\'' +
                ", arrivalAddress='" + arrivalAddress + '\'' +
                ", driveDistance='" + driveDistance + '\'' +
                ", money='" + money + '\'' +
                ", remark='" + remark + '\'' +
                ", returnFree='" + returnFree + '\'' +
                ", billingState='" + billingState + '\'' +
                ", regionId='" + regionId + '\'' +
                ", charge='" + charge + '\'' +
                ", every_km='" + every_km + '\'' +
                ", start_km='" + start_km + '\'' +
                ", km_money='" + km_money + '\'' +
                ", every_wait_min='" + every_wait_min + '\'' +
                ", every_wait_money='" + every_wait_money + '\'' +
                ", first_wait_min='" + first_wait_min + '\'' +
                ", startTime='" + startTime + '\'' +
                ", waitMoney='" + waitMoney + '\'' +
                ", order_from='" + order_from + '\'' +
                ", call_time='" + call_time + '\'' +
                ", is_vip='" + is_vip + '\'' +
                ", is_run_charge_sys='" + is_run_charge_sys + '\'' +
                ", mlCount=" + mlCount +
                ", new_user_phone='" + new_user_phone + '\'' +
                ", add_money=" + add_money +
                ", order_type=" + order_type +
                ", day_type=" + day_type +
                ", userAddMoney=" + userAddMoney +
                ", all_money=" + all_money +
                ", needPayMoney=" + needPayMoney +
                ", activityMoney=" + activity_money +
                ", experience_card_id='" + experience_card_id + '\'' +
                ", experience_card_money='" + experience_card_money + '\'' +
                ", is_alter=" + is_alter +
                ", pay_method=" + pay_method +
                ", is_use_money=" + is_use_money +
                ", coupon_id='" + coupon_id + '\'' +
                ", user_money='" + user_money + '\'' +
                ", mileage_calculation_method=" + mileage_calculation_method +
                '}';
    }
}
