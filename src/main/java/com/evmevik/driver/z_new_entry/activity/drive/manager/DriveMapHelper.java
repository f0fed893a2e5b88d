/*
 * Runs the Baidu map on the drive screen. initMap sets up the view, fixes the zoom range and
 * centers on the most recent location from MainLocationService. Each onLocationUpdate moves the
 * my-location marker, but recenters the map at most once per ten seconds. updateFence redraws the
 * region polygons from RegionFenceLoader, and updateTraceTrack swaps the single trace line.
 * initMap has to run before updateFence, onLocationUpdate or updateTraceTrack, because they all
 * use mBaiduMap; the lifecycle methods do nothing when no view is set.
 */
package com.evmevik.driver.z_new_entry.activity.drive.manager;

import android.content.Context;
import android.view.View;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.activity.drive.model.RegionFenceLoader;
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService;
import com.evmevik.driver.z_new_entry.location.UniversalLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DriveMapHelper {
    /**
     * Minimum gap in milliseconds (10 s) between automatic recenters in onLocationUpdate.
     */
    private static final long MY_LOCATION_UPDATE_INTERVAL = 10000;
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    /**
     * Starts empty so the first updateFence has nothing to remove; later it holds the list
     * returned by addOverlays.
     */
    private List<Overlay> fenceOverlays = Collections.emptyList();
    /**
     * Zero means the first onLocationUpdate always passes the interval check and recenters.
     */
    private long prevMyLocationUpdateTime = 0;

    /**
     * Only stored and returned through the accessors; nothing else in this class reads it.
     */
    private UniversalLocation firstLocation;
    // 更新后的点
    private UniversalLocation uniLocation;
    /**
     * The one trace line now on the map, or null when none is drawn.
     */
    private Polyline tracePolyline;

    public void initMap(MapView mMapView) {
        Context ctx = mMapView.getContext();
        this.mMapView = mMapView;

        // Removes the MapView's child at index 1, so this depends on the order of the view's
        // children.
        this.mMapView.removeViewAt(1);
        this.mMapView.showScaleControl(false);
        this.mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // The zoom stays between 10 and 20. The start is 18, but moveMapCenterTo then zooms to 20,
        // the maximum.
        mBaiduMap.setMaxAndMinZoomLevel(20f, 10f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18f));
        mBaiduMap.setMyLocationConfiguration(getMyLocationConfiguration(ctx.getApplicationContext()));
        // The custom style path is set before the style is enabled, so enabling has a file to
        // load.
        final String customStyleFilePath = PhoneUtil.getCustomStyleFilePath(ctx.getApplicationContext());
        this.mMapView.setMapCustomStylePath(customStyleFilePath);
        this.mMapView.setMapCustomStyleEnable(true);

        final UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        // 定位到中心
        uniLocation = MainLocationService.INSTANCE.getRecentLocation();
        moveMapCenterTo(uniLocation.getLatitude(), uniLocation.getLongitude());
    }


    /**
     * NORMAL mode does not move the map with the marker, so this class recenters on its own; false
     * turns off the direction arrow, and the icon is drawn from the my_location layout.
     */
    private MyLocationConfiguration getMyLocationConfiguration(Context ctx) {
        return new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                false,
                BitmapDescriptorFactory.fromView(View.inflate(ctx, R.layout.my_location, null))
        );
    }

    // 地图中心回到我的位置上
    public void resetMapCenterToRecentLocation() {
        moveMapCenterTo(uniLocation.getLatitude(), uniLocation.getLongitude());
    }

    private void moveMapCenterTo(double latitude, double longitude) {
        // Recentering always zooms to 20 and overrides any zoom the user picked.
        final MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 20f);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    // 区域围栏
    public synchronized void updateFence() {
        // Old polygons are removed first, so each call replaces the fences instead of stacking
        // copies; synchronized keeps two calls from mixing this removal and the add below.
        for (Overlay overlay : fenceOverlays) {
            overlay.remove();
        }
        fenceOverlays.clear();
        final List< List<LatLng> > fences = RegionFenceLoader.INSTANCE.getFences();
        final List<OverlayOptions> fenceOverlayOptions = new ArrayList<>(fences.size());
        for (List<LatLng> points : fences) {
            final PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.points(points);
            polygonOptions.fillColor(0x550088FF);
            // Each fence is a translucent filled polygon with a 2-pixel outline.
            polygonOptions.stroke(new Stroke(2, 0xAA00FF00));
            fenceOverlayOptions.add(polygonOptions);
        }
        // Keeps the returned overlays so the next call can remove exactly these.
        fenceOverlays = mBaiduMap.addOverlays(fenceOverlayOptions);
    }
    /**
     * 	更新我的位置在地图中的显示, 	有必要的话移动一下地图
     */
    public void onLocationUpdate(UniversalLocation uniLocation) {
        // Stored first, so getLocation and any recenter below use the newest point.
        this.uniLocation = uniLocation;
        final MyLocationData locData = new MyLocationData.Builder()
                .latitude(uniLocation.getLatitude()).longitude(uniLocation.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        final long ts = System.currentTimeMillis();
        // Example: calls at t, t+4000 and t+11000 ms. The first recenters, the second only moves
        // the marker (4000 < 10000), and the third recenters again.
        if (ts - prevMyLocationUpdateTime >= MY_LOCATION_UPDATE_INTERVAL) {
            prevMyLocationUpdateTime = ts;
            resetMapCenterToRecentLocation();
        }
    }

    public UniversalLocation getLocation(){
        return this.uniLocation;
    }

    public UniversalLocation getFirstLocation(){ return this.firstLocation; }

    public void setFirstLocation(UniversalLocation firstLocation){
        this.firstLocation = firstLocation;
    }

    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    public void onDestroy() {
        // Turns off the my-location layer and drops the map before the view is destroyed; the
        // nulls make later onResume and onPause calls do nothing.
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }

    //  画单行轨迹
    public void updateTraceTrack(ArrayList<LatLng> points) {
        // Only the previous trace line is removed; the polygons drawn by updateFence stay.
        if (tracePolyline != null) {
            tracePolyline.remove();
            tracePolyline = null;
        }
        // A line needs at least two points. With 0 or 1 points no trace is drawn.
        if (points.size() > 1) {
            final PolylineOptions polylineOptions = new PolylineOptions()
                    .width(13)
                    .color(0xAAFF0000)
                    .points(points);
            // addOverlay returns an Overlay, and the cast keeps the Polyline so the next call can
            // remove it; z-index 4 sets its drawing order among the overlays.
            final Polyline polyline = (Polyline) mBaiduMap.addOverlay(polylineOptions);
            polyline.setZIndex(4);
            tracePolyline = polyline;
        }
    }



}
