/*
 * Plans biking and walking routes with Baidu RoutePlanSearch, draws a successful biking result on
 * the map, and builds the start and end node list for Baidu navigation. init must run before a
 * search so the result listener and map are set. Results arrive later through
 * MyOnGetRoutePlanResultListener, which acts only on biking results. mSearch is created only when
 * the helper is built, so after onDestroy a new helper is needed for further searches.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order.manager;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.evmevik.driver.z_new_entry.location.UniversalLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.BikingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.navisdk.adapter.BNRoutePlanNode;

import java.util.ArrayList;
import java.util.List;

public class GuideMapHelper {
    private static final String TAG = GuideMapHelper.class.getSimpleName();
    private static final String APP_FOLDER_NAME = "BaiduNaviCacheDir";

    /**
     * Used for biking results despite its name; it only replaces the start and end markers with
     * the app's own icons.
     */
    private class MyWalkingRouteOverlay extends BikingRouteOverlay {

        MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_new_start_location);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_new_end_location);
        }


    }

    private BaseAppActivity context;
    private BaiduMap mBaiduMap;

    public void init(BaseAppActivity context, BaiduMap baiduMap) {
        this.context = context;
        this.mBaiduMap = baiduMap;
        // The listener is registered here, not at construction, so results of searches started
        // before init are not handled by this helper.
        mSearch.setOnGetRoutePlanResultListener(myOnGetRoutePlanResultListener);
    }

    /**
     * Created once per helper as a field initializer, before init runs, and released in onDestroy.
     */
    private RoutePlanSearch mSearch = RoutePlanSearch.newInstance();

    /**
     * 骑行路线规划
     *
     * @param startLatlng
     * @param endLatlng
     */
    public void bikingSearch(LatLng startLatlng, LatLng endLatlng) {

        PlanNode stNode = PlanNode.withLocation(startLatlng);
        PlanNode enNode = PlanNode.withLocation(endLatlng);

        // The call returns at once; the route arrives later in onGetBikingRouteResult, which draws
        // it.
        mSearch.bikingSearch((new BikingRoutePlanOption())
                .from(stNode).to(enNode));
    }

    /**
     * 步行路线规划
     *
     * @param startlatlng
     * @param endLatlng
     */
    public void walkingSearch(LatLng startlatlng, LatLng endLatlng) {
        PlanNode stNode = PlanNode.withLocation(startlatlng);
        PlanNode enNode = PlanNode.withLocation(endLatlng);

        // Walking results go to onGetWalkingRouteResult, which has an empty body, so this search
        // draws nothing.
        mSearch.walkingSearch((new WalkingRoutePlanOption())
                .from(stNode).to(enNode));

    }

    private MyOnGetRoutePlanResultListener myOnGetRoutePlanResultListener = new MyOnGetRoutePlanResultListener();
    private volatile boolean hasInited = false;

    /**
     * 路径规划监听
     */
    private class MyOnGetRoutePlanResultListener implements OnGetRoutePlanResultListener {

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult drivingRouteResult) {
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }


        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            // Any result other than NO_ERROR is ignored without a message.
            if (bikingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // 地图绘制
                BikingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaiduMap);
                // Only the first returned route line is drawn; zoomToSpan then fits the camera to
                // that route.
                overlay.setData(bikingRouteResult.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();

            }

        }
    }

    /**
     * 释放资源
     */
    public void onDestroy() {

        // The null checks make a repeated onDestroy call harmless.
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }

        if (myOnGetRoutePlanResultListener != null) {
            myOnGetRoutePlanResultListener = null;
        }
        context = null;
        mBaiduMap = null;

        hasInited = false;
    }

    public List<BNRoutePlanNode> getBNRoutePlanNodeList(UniversalLocation curLatlng, OrderBean orderBean) {

        // Returns an empty list rather than a partial one when either end is unknown.
        if (curLatlng == null || orderBean == null) {
            return new ArrayList<>();
        }

        BNRoutePlanNode traceStartNode = new BNRoutePlanNode.Builder()
                .longitude(curLatlng.getLongitude())
                .latitude(curLatlng.getLatitude())
                .build();

        // The order's coordinates are strings, so Double.parseDouble throws NumberFormatException
        // for non-numeric text and NullPointerException for null.
        BNRoutePlanNode traceEndNode = new BNRoutePlanNode.Builder()
                .longitude(Double.parseDouble(orderBean.getLongitude()))
                .latitude(Double.parseDouble(orderBean.getLatitude()))
                .build();

        // The order is start then end: current position first, order location second.
        List<BNRoutePlanNode> traceNodeList = new ArrayList<>();
        traceNodeList.add(traceStartNode);
        traceNodeList.add(traceEndNode);

        return traceNodeList;

    }
}
