/*
 * A record of one driver action, held in DRIVER_OPERATION_LOG until upload. toJSON turns it into
 * the upload object and DriverOperationLogDao persists its fields. The short constructor leaves id
 * null, so an insert gets a new row id.
 */
package com.evmevik.driver.z_new_entry.operate_log;

import com.alibaba.fastjson.JSONObject;

/**
 * One driver action kept until it is uploaded: who, when (server seconds), what.
 */
public class DriverOperationLog {

    private Long id;
    private long driverId;
    private int time;
    private String action;
    private boolean isOrderAction;

    public DriverOperationLog() {
    }

    public DriverOperationLog(long driverId, int time, String action, boolean isOrderAction) {
        this(null, driverId, time, action, isOrderAction);
    }

    public DriverOperationLog(Long id, long driverId, int time, String action, boolean isOrderAction) {
        this.id = id;
        this.driverId = driverId;
        this.time = time;
        this.action = action;
        this.isOrderAction = isOrderAction;
    }

    /**
     * The upload form of one log.
     */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        // The keys are snake_case, unlike the field names, and isOrderAction is sent as 1 or 0; a
        // true flag, for example, becomes is_order_action 1.
        json.put("driver_id", driverId);
        json.put("time", time);
        json.put("action", action);
        json.put("is_order_action", isOrderAction ? 1 : 0);
        return json;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * DriverOperationLogDao calls this getter and setIsOrderAction by name, so renaming either one
     * requires changing the DAO as well.
     */
    public boolean getIsOrderAction() {
        return isOrderAction;
    }

    public void setIsOrderAction(boolean isOrderAction) {
        this.isOrderAction = isOrderAction;
    }
}
