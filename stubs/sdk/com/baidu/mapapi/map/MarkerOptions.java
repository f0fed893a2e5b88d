// Stand-in for the Baidu Map SDK's MarkerOptions (not served by any registry): position, icon and z-index of a marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng p) { position = p; return this; }

    public MarkerOptions icon(BitmapDescriptor i) { icon = i; return this; }

    public MarkerOptions zIndex(int z) { zIndex = z; return this; }

    @Override
    Overlay newOverlay() { return new Marker(); }
}
