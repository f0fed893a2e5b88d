// Stand-in for the Baidu Navigation SDK's BNOuterMapViewManager (not served by any registry): holds the guide's map view (a plain View) while a guide view exists.
package com.baidu.baidunavis.baseline;

import android.view.View;

public class BNOuterMapViewManager {
    private static final BNOuterMapViewManager INSTANCE = new BNOuterMapViewManager();
    public View mapView;

    public static BNOuterMapViewManager getInstance() { return INSTANCE; }
}
