/*
 * Wraps a Baidu map view for the main map screen: initMap configures the view and map once, and
 * every other method depends on the map it stores. onLocationUpdate keeps the latest location,
 * moves the my-location dot and recenters the camera at most every ten seconds. addMapOverlay
 * redraws nearby drivers: the current driver becomes the my-location icon and every other driver
 * becomes a marker whose click opens the detail screen with that driver's bundle. updateFence
 * draws region polygons, and the lifecycle methods forward to the map view, with onDestroy
 * dropping the map, view and activity references.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.manager;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.GlideCircleTransform;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.AppConstant;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.drive.model.RegionFenceLoader;
import com.evmevik.driver.z_new_entry.activity.main_map.MarkerDetailActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.NearDriverBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.evmevik.driver.z_new_entry.location.UniversalLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 地图工具类
 */

public class MainMapHelper {
    private BaseAppActivity context;
    private BaiduMap mBaiduMap;
    private RequestOptions options;
    private MapView mMapView;
    private UniversalLocation uniLocation;

    /**
     * Both start as empty immutable lists; updateFence replaces fenceOverlays with the list the
     * map returns, so the first clear() has nothing to remove.
     */
    private List<Overlay> fenceOverlays = Collections.emptyList();
    private List<Overlay> driverOverlays = Collections.emptyList();

    public UniversalLocation getLocation() {
        return uniLocation;
    }

    public void initMap(final BaseAppActivity context, MapView localMapView) {
        this.context = context;
        this.mMapView = localMapView;
        //屏蔽百度地图标标志
        mMapView.removeViewAt(1);
        //不显示比例尺控件
        mMapView.showScaleControl(false);
        //不显示缩放控件
        mMapView.showZoomControls(false);
        //设置图片圆形转换
        options = new RequestOptions().transform(new GlideCircleTransform(context));
        //定义地图
        mBaiduMap = mMapView.getMap();
        //设置开启实时定位模式
        mBaiduMap.setMyLocationEnabled(true);
        //设置最大和最小地图缩放等级
        mBaiduMap.setMaxAndMinZoomLevel(20, 10);
        //设置地图显示缩放等级
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));
        //点击marker监听
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //打开覆盖物详情
                MarkerDetailActivity.openMarkerDetailActivity(context, marker.getExtraInfo());
                // Returning true marks the click as consumed by this listener.
                return true;
            }
        });

        //地图特殊风格
        String customStyleFilePath = PhoneUtil.getCustomStyleFilePath(context);
        mMapView.setMapCustomStylePath(customStyleFilePath);
        mMapView.setMapCustomStyleEnable(true);


        // The gesture locks below keep the map flat and north-up.
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        //不允许地图旋转
        uiSettings.setRotateGesturesEnabled(false);
        //不允许地图俯视
        uiSettings.setOverlookingGesturesEnabled(false);
    }

    /**
     * 自己所在位置定图
     *
     * @param nearDriverBean 当前司机
     */
    private void setMapLocView(final NearDriverBean nearDriverBean) {
        // Uses the same layout as the other drivers' markers, but shrinks it to 65% and leaves it
        // unselected so the own icon looks different.
        final LinearLayout overlayLayout = (LinearLayout) View.inflate(context, R.layout.driver_location_new, null);
        final RelativeLayout driverLayout = (RelativeLayout) overlayLayout.findViewById(R.id.driver_relative);
        final ImageView head_image = (ImageView) overlayLayout.findViewById(R.id.head_image);
        final ImageView veteranImage = (ImageView) overlayLayout.findViewById(R.id.image_veteran);
        TextView gradeText = (TextView) overlayLayout.findViewById(R.id.grade);
        TextView nameText = (TextView) overlayLayout.findViewById(R.id.driver_name);
        gradeText.setText(nearDriverBean.getDriver_level() + "级");
        nameText.setText(nearDriverBean.getName());
        driverLayout.setSelected(false);
        driverLayout.setScaleX(0.65f);
        driverLayout.setScaleY(0.65f);
        //请求头像
        Glide.with(context).load(nearDriverBean.getPortrait()).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                //显示头像
                head_image.setImageDrawable(drawable);
                //设置开启实时定位模式
                mBaiduMap.setMyLocationEnabled(true);
                MyLocationConfiguration configuration = new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL, false, BitmapDescriptorFactory
                        .fromView(overlayLayout));
                mBaiduMap.setMyLocationConfiguration(configuration);
            }
        });
        driverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Uses the same MARKER_BEAN key as the other drivers' marker bundles, so the
                // detail screen gets the same shape of data.
                bundle.putParcelable(AppConstant.MARKER_BEAN, nearDriverBean);
                MarkerDetailActivity.openMarkerDetailActivity(context, bundle);
            }
        });
    }

    /**
     * 1000 * 10 ms = 10 seconds between automatic recenters.
     */
    private static final long MY_LOCATION_UPDATE_INTERVAL = 1000 * 10;
    /**
     * Starting at 0 makes the first location update always recenter, since now - 0 is far above
     * 10,000.
     */
    private long prevMyLocationUpdateTime = 0;

    /**
     * Called for every location fix; the dot moves on each call, but the camera only follows when
     * the interval has passed.
     */
    public void onLocationUpdate(UniversalLocation loc) {
        this.uniLocation = loc;
        //在地图上标示自己位置
        MyLocationData myLocData = new MyLocationData.Builder()
                .latitude(loc.getLatitude())
                .longitude(loc.getLongitude())
                .build();
        mBaiduMap.setMyLocationData(myLocData);
        long now = System.currentTimeMillis();
        // Example: a recenter at t = 0 s, then fixes at t = 4 s and t = 9 s only move the dot, and
        // a fix at t = 10 s recenters again.
        if (now - prevMyLocationUpdateTime >= MY_LOCATION_UPDATE_INTERVAL) {
            prevMyLocationUpdateTime = now;
            resetMapCenterToRecentLocation();
        }
    }


    /**
     * Does nothing until onLocationUpdate has stored a location.
     */
    public void resetMapCenterToRecentLocation() {
        if (uniLocation != null) {
            moveMapCenterTo(uniLocation.getLatitude(), uniLocation.getLongitude());
        }
    }

    private void moveMapCenterTo(double lat, double lng) {
        //定义Maker坐标点
        LatLng point = new LatLng(lat, lng);
        //更新位置
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(point, 20);
        //更新地图状态
        mBaiduMap.animateMapStatus(update);
    }


    /**
     * 动态定位司机
     *
     * @param dataList 司机
     */
    public void addMapOverlay(final List<NearDriverBean> dataList) {
        // Skips drawing once the activity is finishing or destroyed, so views are not inflated or
        // images loaded for a dead screen.
        if (context != null && (context.isDestroyed() || context.isFinishing())) {
            return;
        }
        if (mMapView != null) {
            // Clears the map first so markers from the previous list do not pile up.
            mBaiduMap.clear();
        }
        // A null list still clears the map first, so it acts as "remove all drivers".
        if (dataList == null) {
            return;
        }
        String driverId = DriverModel.INSTANCE.getDriverId();

        List<Overlay> newOverlays = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            final NearDriverBean nearDriverBean = dataList.get(i);
            // TextUtils.equals treats two nulls as equal and one null as unequal; the match
            // decides which entry is the current driver.
            if (TextUtils.equals(nearDriverBean.getDriver_id(), driverId)) {
                setMapLocView(nearDriverBean);
            } else {
                // parseDouble throws on a null or non-numeric coordinate; nothing here catches it,
                // so the exception ends the loop and leaves the remaining drivers undrawn.
                LatLng ll = new LatLng(Double.parseDouble(nearDriverBean.getLatitude()), Double
                        .parseDouble(nearDriverBean.getLongitude()));
                //定位地图覆盖物
                final LinearLayout overlayLayout = (LinearLayout) View.inflate(this.context, R.layout
                        .driver_location_new, null);
                final RelativeLayout driverLayout = (RelativeLayout) overlayLayout.findViewById(R.id
                        .driver_relative);
                final ImageView head_image = (ImageView) overlayLayout.findViewById(R.id.head_image);
                final ImageView veteranImage = (ImageView) overlayLayout.findViewById(R.id.image_veteran);
                TextView gradeText = (TextView) overlayLayout.findViewById(R.id.grade);
                TextView nameText = (TextView) overlayLayout.findViewById(R.id.driver_name);
                gradeText.setText(nearDriverBean.getDriver_level() + "级");
                nameText.setText(nearDriverBean.getName());
                // Selected only when the status is exactly "1"; any other value, including null,
                // leaves the layout unselected.
                driverLayout.setSelected("1".equals(nearDriverBean.getStatus()));
                //请求头像
                Glide.with(this.context).load(nearDriverBean.getPortrait()).apply(options).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        //显示头像
                        head_image.setImageDrawable(drawable);
                        //将布局转化为图标
                        BitmapDescriptor bd = BitmapDescriptorFactory.fromView(overlayLayout);
                        MarkerOptions markerOptions = new MarkerOptions()
                                .position(ll)
                                .zIndex(2)
                                .icon(bd);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(AppConstant.MARKER_BEAN, nearDriverBean);
                        Overlay overlay = mBaiduMap.addOverlay(markerOptions);
                        // This bundle is the extra info the marker click listener set in initMap
                        // passes to MarkerDetailActivity.
                        overlay.setExtraInfo(bundle);
                        newOverlays.add(overlay);
                    }
                });
            }
        }
        // Assigned before the avatar callbacks run; the same list receives the overlays as each
        // image loads.
        driverOverlays = newOverlays;
    }


    // 更新区域
    public synchronized void updateFence() {
        for (Overlay overlay : fenceOverlays) {
            overlay.remove();
        }
        fenceOverlays.clear();

        List<List<LatLng>> fences = RegionFenceLoader.INSTANCE.getFences();
        List<OverlayOptions> overlayOptionsList = new ArrayList<>(fences.size());
        // Builds one polygon per fence, each with the point list exactly as the loader returned
        // it.
        for (List<LatLng> fence : fences) {
            final PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.points(fence);
            // ARGB colours: the fill uses alpha 0x55 and the 2-pixel outline uses alpha 0xaa, so
            // both are partly transparent.
            polygonOptions.fillColor(0x550088ff);
            polygonOptions.stroke(new Stroke(2, 0xaa00ff00));
            overlayOptionsList.add(polygonOptions);
        }
        // Keeps the returned overlays so the next call can remove exactly these polygons.
        fenceOverlays = mBaiduMap.addOverlays(overlayOptionsList);
    }

    /**
     * 在地图Activity的 {@link BaseAppActivity#onResume()} 调用此方法
     */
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
        if (mBaiduMap != null) {
            // Turns off the location layer before the reference is dropped; after this method, any
            // other call that uses the map needs a new initMap first.
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap = null;
        }

        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        this.context = null;
    }


}
