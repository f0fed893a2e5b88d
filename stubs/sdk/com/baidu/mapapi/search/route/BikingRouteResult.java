// Stand-in for the Baidu Map SDK's BikingRouteResult (not served by any registry): the planned biking routes.
package com.baidu.mapapi.search.route;

import java.util.Collections;
import java.util.List;

public class BikingRouteResult extends com.baidu.mapapi.search.core.SearchResult {
    private final List<BikingRouteLine> lines;

    BikingRouteResult(BikingRouteLine line) {
        super(true);
        lines = Collections.singletonList(line);
    }

    public List<BikingRouteLine> getRouteLines() { return lines; }
}
