// Stand-in for the Baidu Map SDK's PolygonOptions (not served by any registry): points, fill and stroke of a polygon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

public class PolygonOptions extends OverlayOptions {
    List<LatLng> points;
    int fillColor;
    Stroke stroke;

    public PolygonOptions points(List<LatLng> p) { points = p; return this; }

    public PolygonOptions fillColor(int c) { fillColor = c; return this; }

    public PolygonOptions stroke(Stroke s) { stroke = s; return this; }
}
