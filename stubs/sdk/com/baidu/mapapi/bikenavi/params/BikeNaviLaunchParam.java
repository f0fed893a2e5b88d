// Stand-in for the Baidu bike navigation SDK's BikeNaviLaunchParam (not served by any registry): start and end of a bike navigation.
package com.baidu.mapapi.bikenavi.params;

public class BikeNaviLaunchParam {
    public BikeRouteNodeInfo start, end;

    public BikeNaviLaunchParam startNodeInfo(BikeRouteNodeInfo n) { start = n; return this; }

    public BikeNaviLaunchParam endNodeInfo(BikeRouteNodeInfo n) { end = n; return this; }
}
