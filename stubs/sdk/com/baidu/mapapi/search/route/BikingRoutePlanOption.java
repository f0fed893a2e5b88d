// Stand-in for the Baidu Map SDK's BikingRoutePlanOption (not served by any registry): the two ends of a biking route.
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption {
    PlanNode from, to;

    public BikingRoutePlanOption from(PlanNode n) { from = n; return this; }

    public BikingRoutePlanOption to(PlanNode n) { to = n; return this; }
}
