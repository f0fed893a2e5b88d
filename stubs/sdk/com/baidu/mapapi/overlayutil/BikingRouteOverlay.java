// Stand-in for the Baidu Map sample overlay BikingRouteOverlay (not served by any registry): draws a biking route (start and end markers, line) on a BaiduMap and zooms to fit it.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteLine;
import java.util.ArrayList;
import java.util.List;

public class BikingRouteOverlay {
    private final BaiduMap map;
    private final List<Overlay> overlays = new ArrayList<>();
    private BikingRouteLine route;

    public BikingRouteOverlay(BaiduMap map) { this.map = map; }

    public void setData(BikingRouteLine line) { route = line; }

    public BitmapDescriptor getStartMarker() { return null; }

    public BitmapDescriptor getTerminalMarker() { return null; }

    public void addToMap() {
        for (Overlay o : overlays) o.remove();
        overlays.clear();
        List<LatLng> pts = route.getPoints();
        overlays.add(map.addOverlay(new PolylineOptions().points(pts).width(10).color(0xAA00AA00)));
        overlays.add(map.addOverlay(new MarkerOptions().position(pts.get(0)).icon(getStartMarker()).zIndex(10)));
        overlays.add(map.addOverlay(new MarkerOptions().position(pts.get(pts.size() - 1)).icon(getTerminalMarker()).zIndex(10)));
    }

    public void zoomToSpan() {
        double s = 90, n = -90, w = 180, e = -180;
        for (LatLng p : route.getPoints()) {
            s = Math.min(s, p.latitude);
            n = Math.max(n, p.latitude);
            w = Math.min(w, p.longitude);
            e = Math.max(e, p.longitude);
        }
        double span = Math.max(Math.max(n - s, e - w), 1e-5);
        // Zoom is log2 of 360 over the wider degree span, clamped to 3–21, so a 0.045-degree span
        // gives about 13; Baidu's sample overlay instead fits a bounds update around its markers.
        float zoom = (float) Math.max(3, Math.min(21, Math.log(360 / span) / Math.log(2)));
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng((s + n) / 2, (w + e) / 2), zoom));
    }
}
