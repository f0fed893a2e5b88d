// Stand-in for the Baidu Map SDK's MyLocationData (not served by any registry): the position of the my-location dot.
package com.baidu.mapapi.map;

public class MyLocationData {
    final double latitude, longitude;

    MyLocationData(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static class Builder {
        private double latitude, longitude;

        public Builder latitude(double v) { latitude = v; return this; }

        public Builder longitude(double v) { longitude = v; return this; }

        public MyLocationData build() { return new MyLocationData(latitude, longitude); }
    }
}
