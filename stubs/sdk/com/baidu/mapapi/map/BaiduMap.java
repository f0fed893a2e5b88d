// Stand-in for the Baidu Map SDK's BaiduMap (not served by any registry): keeps the overlays, map status, my-location state and listeners the code gives it; status changes are reported to the listener on the main looper.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    final List<Overlay> overlays = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(null, 12);
    private float maxZoom = 21, minZoom = 4;
    boolean myLocationEnabled;
    MyLocationConfiguration myLocationConfiguration;
    MyLocationData myLocationData;
    OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusListener;

    public UiSettings getUiSettings() { return uiSettings; }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public void setMyLocationConfiguration(MyLocationConfiguration c) { myLocationConfiguration = c; }

    public void setMyLocationData(MyLocationData d) { myLocationData = d; }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) { statusListener = l; }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public void setMapStatus(MapStatusUpdate u) { animateMapStatus(u, 0); }

    public void animateMapStatus(MapStatusUpdate u) { animateMapStatus(u, 300); }

    public void animateMapStatus(MapStatusUpdate u, int durationMs) {
        MapStatus s = u.status;
        float zoom = Float.isNaN(s.zoom) ? status.zoom : Math.max(minZoom, Math.min(maxZoom, s.zoom));
        final MapStatus next = status = new MapStatus(s.target != null ? s.target : status.target, zoom);
        // Unlike the Baidu SDK, which animates the map and reports the change start, this stub
        // draws nothing and only posts onMapStatusChange and onMapStatusChangeFinish after the
        // delay.
        handler.postDelayed(() -> {
            if (statusListener != null) {
                statusListener.onMapStatusChange(next);
                statusListener.onMapStatusChangeFinish(next);
            }
        }, durationMs);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.newOverlay();
        o.map = this;
        o.options = options;
        o.zIndex = options.zIndex;
        overlays.add(o);
        return o;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) added.add(addOverlay(o));
        return added;
    }

    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
    }
}
