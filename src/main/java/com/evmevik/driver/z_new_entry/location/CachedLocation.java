/*
 * Holds one stored location sample for an order: coordinates, error radius, speed, satellite
 * count, source, accuracy, coordinate system and whether the point lay outside the region fence.
 * LocationCacheService creates an empty instance, fills it through update and inserts it.
 * CachedLocationDao writes and reads it column by column through the getters and setters. The id
 * stays null until the row is inserted, and then the DAO writes the generated row id back.
 */
package com.evmevik.driver.z_new_entry.location;

public class CachedLocation {

    /**
     * Boxed so that null can mean "not yet stored". The DAO's hasKey tests it for null, and
     * updateKeyAfterInsert fills it after an insert.
     */
    private Long id;

    private long orderId;
    /**
     * Stored in an INTEGER column and read back with Cursor.getInt, so it must fit in an int.
     */
    private int timestamp;

    private double longitude;                 // 经度
    private double latitude;                  // 纬度
    private int errorCircle;                  // 误差半径
    private int speed;                        // 速度
    private int satelliteNum;                 // 卫星数量

    private String locationSource;            // 定位点来源
    private String accuracy;                  // 精度
    private String coordinateType;            // 坐标系
    /**
     * Two accessor pairs work on this field: isOutsideFence/setOutsideFence and
     * getIsOutsideFence/setIsOutsideFence. The DAO uses the getIs/setIs pair.
     */
    private boolean isOutsideFence;           // 是否在区域围栏外

    public CachedLocation() {
    }

    public CachedLocation(Long id, long orderId, int timestamp, double longitude,
            double latitude, int errorCircle, int speed, int satelliteNum,
            String locationSource, String accuracy, String coordinateType,
            boolean isOutsideFence) {
        this.id = id;
        this.orderId = orderId;
        this.timestamp = timestamp;
        this.longitude = longitude;
        this.latitude = latitude;
        this.errorCircle = errorCircle;
        this.speed = speed;
        this.satelliteNum = satelliteNum;
        this.locationSource = locationSource;
        this.accuracy = accuracy;
        this.coordinateType = coordinateType;
        this.isOutsideFence = isOutsideFence;
    }

    /**
     * Sets every field except id. On a fresh object the id stays null, so an insert assigns a new
     * row. On a loaded object the id is kept, so an update by key reaches the same row.
     */
    public void update(long orderId,
                       int timestamp,
                       double longitude,
                       double latitude,
                       int errorCircle,
                       int speed,
                       int satelliteNum,
                       String locationSource,
                       String accuracy,
                       String coordinateType,
                       boolean isOutsideFence) {
        this.orderId = orderId;
        this.timestamp = timestamp;
        this.longitude = longitude;
        this.latitude = latitude;
        this.errorCircle = errorCircle;
        this.speed = speed;
        this.satelliteNum = satelliteNum;
        this.locationSource = locationSource;
        this.accuracy = accuracy;
        this.coordinateType = coordinateType;
        this.isOutsideFence = isOutsideFence;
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

    public int getErrorCircle() {
        return errorCircle;
    }

    public void setErrorCircle(int errorCircle) {
        this.errorCircle = errorCircle;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSatelliteNum() {
        return satelliteNum;
    }

    public void setSatelliteNum(int satelliteNum) {
        this.satelliteNum = satelliteNum;
    }

    public String getLocationSource() {
        return locationSource;
    }

    public void setLocationSource(String locationSource) {
        this.locationSource = locationSource;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(String coordinateType) {
        this.coordinateType = coordinateType;
    }

    public boolean isOutsideFence() {
        return isOutsideFence;
    }

    public void setOutsideFence(boolean outsideFence) {
        isOutsideFence = outsideFence;
    }

    /**
     * This is the getter the DAO calls when binding column 12, and setIsOutsideFence below is the
     * setter it calls when reading a row back.
     */
    public boolean getIsOutsideFence() {
        return this.isOutsideFence;
    }

    public void setIsOutsideFence(boolean isOutsideFence) {
        this.isOutsideFence = isOutsideFence;
    }
}
