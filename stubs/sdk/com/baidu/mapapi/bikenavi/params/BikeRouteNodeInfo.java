// Stand-in for the Baidu bike navigation SDK's BikeRouteNodeInfo (not served by any registry): a route end point.
package com.baidu.mapapi.bikenavi.params;

import com.baidu.mapapi.model.LatLng;

public class BikeRouteNodeInfo {
    private LatLng location;

    public LatLng getLocation() { return location; }

    public void setLocation(LatLng ll) { location = ll; }
}
