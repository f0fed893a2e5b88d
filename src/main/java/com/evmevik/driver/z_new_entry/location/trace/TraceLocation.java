/*
 * A track point for one order: the order id, an int timestamp and a longitude/latitude pair,
 * stored by TraceLocationDao in TRACE_LOCATION. For a new point the id stays null until the DAO
 * inserts the row and sets it.
 */
package com.evmevik.driver.z_new_entry.location.trace;

/**
 * One point of an order's track, kept for rectifying the route.
 */
public class TraceLocation {

    private Long id;
    private long orderId;
    private int timestamp;
    private double longitude;
    private double latitude;

    public TraceLocation() {
    }

    public TraceLocation(Long id, long orderId, int timestamp, double longitude, double latitude) {
        this.id = id;
        this.orderId = orderId;
        this.timestamp = timestamp;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Overwrites every field except id. An existing object can therefore be refilled with a new
     * point and saved through the DAO as an update to the same row.
     */
    public void update(long orderId, int timestamp, double longitude, double latitude) {
        this.orderId = orderId;
        this.timestamp = timestamp;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
