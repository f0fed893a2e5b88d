// Stand-in for the Baidu bike navigation SDK's BikeNavigateHelper (not served by any registry): records what it is given; engine init and route planning report success on the main looper (planning needs both ends), the navigation view is a plain View.
package com.baidu.mapapi.bikenavi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBNaviStatusListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;

public class BikeNavigateHelper {
    private static final BikeNavigateHelper INSTANCE = new BikeNavigateHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    boolean engineReady, navigating;
    BikeNaviLaunchParam route;
    IBTTSPlayer ttsPlayer;
    private IBNaviStatusListener statusListener;

    public static BikeNavigateHelper getInstance() { return INSTANCE; }

    /**
     * Never calls engineInitFail and ignores the activity, while the real engine init can fail.
     */
    public void initNaviEngine(Activity activity, final IBEngineInitListener l) {
        handler.post(() -> {
            engineReady = true;
            l.engineInitSuccess();
        });
    }

    public void unInitNaviEngine() { engineReady = false; }

    public void routePlanWithRouteNode(final BikeNaviLaunchParam p, final IBRoutePlanListener l) {
        l.onRoutePlanStart();
        handler.post(() -> {
            if (p.start != null && p.end != null && p.start.getLocation() != null && p.end.getLocation() != null) {
                route = p;
                l.onRoutePlanSuccess();
            } else {
                l.onRoutePlanFail(BikeRoutePlanError.PARAM_ERROR);
            }
        });
    }

    public void setTTsPlayer(IBTTSPlayer p) { ttsPlayer = p; }

    public View onCreate(Activity activity) { return new View(activity); }

    public void setBikeNaviStatusListener(IBNaviStatusListener l) { statusListener = l; }

    /**
     * Only sets a flag; the real helper starts turn-by-turn guidance with its status and voice
     * callbacks.
     */
    public void startBikeNavi(Activity activity) { navigating = true; }

    public void resume() { }

    public void quit() {
        if (navigating && statusListener != null) statusListener.onNaviExit();
        navigating = false;
    }
}
