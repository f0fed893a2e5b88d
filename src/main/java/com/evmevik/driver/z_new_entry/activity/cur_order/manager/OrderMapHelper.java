/*
 * Sets up and drives the order map. initMap configures the MapView and BaiduMap and centers on the
 * location service's most recent fix. onLocationUpdate feeds each position to the location layer
 * and recenters at most once per interval. updateFence redraws the polygons from
 * RegionFenceLoader, and the lifecycle methods forward to the MapView. initMap must come first,
 * because the other methods use mBaiduMap without null checks, except onResume, onPause and
 * onDestroy.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order.manager;

import android.content.Context;
import android.view.View;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.activity.drive.model.RegionFenceLoader;
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService;
import com.evmevik.driver.z_new_entry.location.UniversalLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderMapHelper {
    /**
     * 10000 ms, so the camera follows the driver at most once every ten seconds.
     */
    private static final long MY_LOCATION_UPDATE_INTERVAL = 10000L;


    private Context context;
    private MapView mMapView;
    private BaiduMap mBaiduMap;

    /**
     * 区域围栏覆盖物
     */
    private List<Overlay> fenceOverlays = Collections.emptyList();

    private UniversalLocation uniLocation;
    /**
     * Starting at 0 makes the first onLocationUpdate recenter the map.
     */
    private long prevMyLocationUpdateTime = 0L;


    public void initMap(MapView mapView) {
        Context context = mapView.getContext();
        this.mMapView = mapView;
        // 去掉logo控件
        mapView.removeViewAt(1);
        // 比例尺控件
        mapView.showScaleControl(false);
        // 缩放控件
        mapView.showZoomControls(false);

        mBaiduMap = mMapView.getMap();

        //设置是否显示定位图标
        mBaiduMap.setMyLocationEnabled(true);
        //设置地图缩放级别区间 最大20和最小10
        mBaiduMap.setMaxAndMinZoomLevel(20, 10);
        //移动到标准的地图显示级别
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));

        mBaiduMap.setMyLocationConfiguration(getMyLocationConfiguration(context));

        String customStyleFilePath = PhoneUtil.getCustomStyleFilePath(context);
        mMapView.setMapCustomStylePath(customStyleFilePath);
        mMapView.setMapCustomStyleEnable(true);

        //设置地图旋转
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        //是否允许旋转手势
        mUiSettings.setRotateGesturesEnabled(false);
        //是否允许俯仰
        mUiSettings.setOverlookingGesturesEnabled(false);

        // The first centering uses the service's recent location because uniLocation stays null
        // until onLocationUpdate runs.
        UniversalLocation lastLocation = MainLocationService.INSTANCE.getRecentLocation();
        moveMapCenterTo(lastLocation.getLatitude(), lastLocation.getLongitude());
    }

    private MyLocationConfiguration getMyLocationConfiguration(Context context) {
        // 定位图标在代码里创建
        BitmapDescriptor customMarker = BitmapDescriptorFactory
                .fromView(View.inflate(context, R.layout.my_location, null));

        // 普通态 不显示精度圈
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
        return new MyLocationConfiguration(mCurrentMode, false, customMarker);
    }

    public void resetMapCenterToRecentLocation() {
        // Requires at least one onLocationUpdate call first, since uniLocation starts null.
        moveMapCenterTo(uniLocation.getLatitude(), uniLocation.getLongitude());
    }

    private void moveMapCenterTo(double latitude, double longitude) {
        // Zoom 20 is the maximum allowed by initMap, so each recenter also zooms fully in.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 20);
        mBaiduMap.animateMapStatus(statusUpdate);
    }

    public void onLocationUpdate(UniversalLocation uniLocation) {
        this.uniLocation = uniLocation;
        // 设置定位数据 通过此方法设置自定义定位数据，sdk不再进行定位，仅使用自定义定位数据绘制图层
        MyLocationData myLocationData = new MyLocationData
                .Builder()
                .latitude(uniLocation.getLatitude())
                .longitude(uniLocation.getLongitude())
                .build();
        mBaiduMap.setMyLocationData(myLocationData);
        long curTime = System.currentTimeMillis();
        // With interval 10000: an update at time T recenters, one at T+4000 only moves the marker,
        // and one at T+10000 recenters again.
        if (curTime - prevMyLocationUpdateTime >= MY_LOCATION_UPDATE_INTERVAL) {
            prevMyLocationUpdateTime = curTime;
            resetMapCenterToRecentLocation();
        }
    }


    /**
     * synchronized so two callers cannot interleave removing old overlays and storing new ones.
     * Each fence list becomes one polygon, and an empty fence list leaves the map without fences.
     */
    public synchronized void updateFence() {
        for (Overlay fenceOverlay : fenceOverlays) {
            fenceOverlay.remove();
        }
        fenceOverlays.clear();

        List<List<LatLng>> fences = RegionFenceLoader.INSTANCE.getFences();

        List<OverlayOptions> polygonsOptions = new ArrayList<>(fences.size());
        for (List<LatLng> fence : fences) {
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.points(fence);
            polygonOptions.fillColor(0x550088FF);
            polygonOptions.stroke(new Stroke(2, 0xAA00FF00));
            polygonsOptions.add(polygonOptions);
        }
        fenceOverlays = mBaiduMap.addOverlays(polygonsOptions);
    }

    public UniversalLocation getLocation() {
        return uniLocation;
    }

    //生命周期管理 onResume
    public void onResume() {
        // The null check makes lifecycle calls before initMap or after onDestroy do nothing.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    //生命周期管理 onPause
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    //生命周期管理 onDestroy
    public void onDestroy() {
        LogUtil.loge("OrderMapHelper", "onDestroy");
        // The location layer is switched off before the map reference is dropped, and the null
        // checks make a second onDestroy a no-op.
        if (mBaiduMap != null) {
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }
}
