// Stand-in for the Baidu Map SDK's ReverseGeoCodeOption (not served by any registry): the point to reverse-geocode.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng ll) { location = ll; return this; }
}
