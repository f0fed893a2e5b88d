// Stand-in for the Baidu Map SDK's MapView (not served by any registry): a plain FrameLayout (map surface, logo, scale and zoom controls as child views) holding a BaiduMap that keeps what is added to it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private final View scaleControl, zoomControls;
    String customStylePath;
    boolean customStyleEnabled;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new View(context));
        addView(new View(context));
        addView(scaleControl = new View(context));
        addView(zoomControls = new View(context));
    }

    public BaiduMap getMap() { return map; }

    public void showScaleControl(boolean show) { scaleControl.setVisibility(show ? VISIBLE : GONE); }

    public void showZoomControls(boolean show) { zoomControls.setVisibility(show ? VISIBLE : GONE); }

    public void setMapCustomStylePath(String path) { customStylePath = path; }

    public void setMapCustomStyleEnable(boolean enable) { customStyleEnabled = enable; }

    /**
     * These lifecycle methods are empty in this stub; in the Baidu SDK they drive the map's
     * rendering and release it on destroy.
     */
    public void onResume() { }

    public void onPause() { }

    public void onDestroy() { }
}
