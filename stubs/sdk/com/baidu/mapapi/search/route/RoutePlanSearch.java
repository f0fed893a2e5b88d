// Stand-in for the Baidu Map SDK's RoutePlanSearch (not served by any registry): plans the straight route between the two nodes and answers on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() { return new RoutePlanSearch(); }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener l) { listener = l; }

    public boolean bikingSearch(BikingRoutePlanOption o) {
        // The route holds only the two end points, while the SDK returns the road path with its
        // steps; walkingSearch below answers with a result that carries no route.
        final BikingRouteResult r = new BikingRouteResult(new BikingRouteLine(o.from.location, o.to.location));
        handler.post(() -> {
            if (listener != null) listener.onGetBikingRouteResult(r);
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption o) {
        handler.post(() -> {
            if (listener != null) listener.onGetWalkingRouteResult(new WalkingRouteResult());
        });
        return true;
    }

    public void destroy() { listener = null; }
}
