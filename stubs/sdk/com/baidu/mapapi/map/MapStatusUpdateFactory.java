// Stand-in for the Baidu Map SDK's MapStatusUpdateFactory (not served by any registry): builds map status changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus s) { return new MapStatusUpdate(s); }

    public static MapStatusUpdate newLatLngZoom(LatLng ll, float zoom) { return new MapStatusUpdate(new MapStatus(ll, zoom)); }

    public static MapStatusUpdate zoomTo(float zoom) { return new MapStatusUpdate(new MapStatus(null, zoom)); }
}
