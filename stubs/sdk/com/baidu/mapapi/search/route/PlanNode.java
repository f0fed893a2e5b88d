// Stand-in for the Baidu Map SDK's PlanNode (not served by any registry): a route end point.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {
    final LatLng location;

    private PlanNode(LatLng location) { this.location = location; }

    public static PlanNode withLocation(LatLng ll) { return new PlanNode(ll); }
}
