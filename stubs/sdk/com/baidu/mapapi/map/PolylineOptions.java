// Stand-in for the Baidu Map SDK's PolylineOptions (not served by any registry): points, width and colour of a polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    List<LatLng> points;
    int width, color;

    public PolylineOptions points(List<LatLng> p) { points = p; return this; }

    public PolylineOptions width(int w) { width = w; return this; }

    public PolylineOptions color(int c) { color = c; return this; }

    @Override
    Overlay newOverlay() { return new Polyline(); }
}
