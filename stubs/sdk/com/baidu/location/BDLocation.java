// Stand-in for the Baidu Location SDK's BDLocation (not served by any registry): one located fix (coordinates, speed in km/h, accuracy radius, time, type, address).
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61, TypeCacheLocation = 65, TypeNetWorkLocation = 161;

    /**
     * Carries only the full address string here; the real Address also has separate province, city
     * and district fields.
     */
    public static class Address {
        public final String address;

        Address(String address) { this.address = address; }
    }

    double latitude, longitude;
    float speed, radius;
    int locType, satelliteNumber, gpsAccuracyStatus;
    String time, networkLocationType, province, city, district, adCode;
    Address address = new Address(null);

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public float getSpeed() { return speed; }

    public float getRadius() { return radius; }

    public int getLocType() { return locType; }

    public int getSatelliteNumber() { return satelliteNumber; }

    public int getGpsAccuracyStatus() { return gpsAccuracyStatus; }

    public String getTime() { return time; }

    public String getNetworkLocationType() { return networkLocationType; }

    public Address getAddress() { return address; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getAdCode() { return adCode; }
}
