// Stand-in for the Baidu Map SDK's CoordinateConverter (not served by any registry): WGS-84 / GCJ-02 to BD-09 conversion from the published formulas.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { COMMON, GPS }

    private static final double A = 6378245.0, EE = 0.00669342162296594323, X_PI = Math.PI * 3000.0 / 180.0;
    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType type) { from = type; return this; }

    public CoordinateConverter coord(LatLng ll) { coord = ll; return this; }

    public LatLng convert() {
        LatLng g = from == CoordType.GPS ? wgsToGcj(coord) : coord;
        double x = g.longitude, y = g.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double t = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(t) + 0.006, z * Math.cos(t) + 0.0065);
    }

    private static LatLng wgsToGcj(LatLng w) {
        if (w.longitude < 72.004 || w.longitude > 137.8347 || w.latitude < 0.8293 || w.latitude > 55.8271) return w;
        double x = w.longitude - 105.0, y = w.latitude - 35.0;
        double common = 0.1 * x * y + (20 * Math.sin(6 * x * Math.PI) + 20 * Math.sin(2 * x * Math.PI)) * 2 / 3;
        double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.2 * Math.sqrt(Math.abs(x)) + common
                + (20 * Math.sin(y * Math.PI) + 40 * Math.sin(y / 3 * Math.PI)) * 2 / 3
                + (160 * Math.sin(y / 12 * Math.PI) + 320 * Math.sin(y * Math.PI / 30)) * 2 / 3;
        double dLng = 300 + x + 2 * y + 0.1 * x * x + 0.1 * Math.sqrt(Math.abs(x)) + common
                + (20 * Math.sin(x * Math.PI) + 40 * Math.sin(x / 3 * Math.PI)) * 2 / 3
                + (150 * Math.sin(x / 12 * Math.PI) + 300 * Math.sin(x / 30 * Math.PI)) * 2 / 3;
        double rad = w.latitude / 180 * Math.PI, m = 1 - EE * Math.sin(rad) * Math.sin(rad), sm = Math.sqrt(m);
        dLat = dLat * 180 / ((A * (1 - EE)) / (m * sm) * Math.PI);
        dLng = dLng * 180 / (A / sm * Math.cos(rad) * Math.PI);
        return new LatLng(w.latitude + dLat, w.longitude + dLng);
    }
}
