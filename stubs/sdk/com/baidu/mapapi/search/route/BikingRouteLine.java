// Stand-in for the Baidu Map SDK's BikingRouteLine (not served by any registry): a planned route, here the straight line between its two ends.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import java.util.Arrays;
import java.util.List;

public class BikingRouteLine {
    private final List<LatLng> points;

    BikingRouteLine(LatLng from, LatLng to) { points = Arrays.asList(from, to); }

    public List<LatLng> getPoints() { return points; }
}
