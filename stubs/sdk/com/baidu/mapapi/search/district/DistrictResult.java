// Stand-in for the Baidu Map SDK's DistrictResult (not served by any registry): the outline polygons of a district.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.List;

public class DistrictResult extends SearchResult {
    private final List<List<LatLng>> polylines;

    DistrictResult(List<List<LatLng>> polylines) {
        super(!polylines.isEmpty());
        this.polylines = polylines;
    }

    public List<List<LatLng>> getPolylines() { return polylines; }
}
