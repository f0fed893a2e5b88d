// Stand-in for the Baidu Navigation SDK's BaiduNaviManagerFactory (not served by any registry): managers that record what they are given; init reports success, route planning of two or more nodes reports a route (messages 1000, 1002, 8000; 1003 on failure), the guide view is a plain View.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.baidu.baidunavis.baseline.BNOuterMapViewManager;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import java.util.List;

public class BaiduNaviManagerFactory {
    static boolean inited;
    static IBNTTSManager.IBNOuterTTSPlayerCallback ttsCallback;

    /**
     * Always reports auth status 0 and success, with no key check, and never calls initFailed,
     * unlike the SDK's init.
     */
    private static final IBaiduNaviManager NAVI = (context, config) -> new Handler(Looper.getMainLooper()).post(() -> {
        config.listener.initStart();
        config.listener.onAuthResult(0, "ok");
        inited = true;
        config.listener.initSuccess();
    });
    private static final IBNTTSManager TTS = callback -> ttsCallback = callback;
    private static final RoutePlanManager PLAN = new RoutePlanManager();
    private static final RouteGuideManager GUIDE = new RouteGuideManager();

    public static IBaiduNaviManager getBaiduNaviManager() { return NAVI; }

    public static IBNTTSManager getTTSManager() { return TTS; }

    public static RoutePlanManager getRoutePlanManager() { return PLAN; }

    public static RouteGuideManager getRouteGuideManager() { return GUIDE; }

    public static class RoutePlanManager {
        List<BNRoutePlanNode> route;

        /**
         * Plans nothing and ignores preference and extra; it only checks that init has run and
         * that at least two nodes are given.
         */
        public boolean routePlanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extra, Handler handler) {
            handler.sendEmptyMessage(1000);
            if (!inited || nodes == null || nodes.size() < 2) {
                handler.sendEmptyMessage(1003);
                return false;
            }
            route = nodes;
            handler.sendEmptyMessage(1002);
            handler.sendEmptyMessage(8000);
            return true;
        }
    }

    public static class RouteGuideManager {
        IBNaviViewListener viewListener;
        BNGuideConfig config;
        boolean started, resumed;

        public void setNaviViewListener(IBNaviViewListener l) { viewListener = l; }

        public View onCreate(Activity activity, BNGuideConfig c) {
            config = c;
            // Returns an empty View instead of the SDK's guidance map view.
            return BNOuterMapViewManager.getInstance().mapView = new View(activity);
        }

        public void onStart() { started = true; }

        public void onResume() { resumed = true; }

        public void onPause() { resumed = false; }

        public void onStop() { started = false; }

        public void onDestroy(boolean unused) {
            started = resumed = false;
            BNOuterMapViewManager.getInstance().mapView = null;
        }
    }
}
