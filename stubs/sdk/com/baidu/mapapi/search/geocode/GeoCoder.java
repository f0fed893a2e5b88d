// Stand-in for the Baidu Map SDK's GeoCoder (not served by any registry): reverse geocoding from the stand-in place list (places within 10 km), answered on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.search.core.PlaceTable;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener l) { listener = l; }

    public boolean reverseGeoCode(ReverseGeoCodeOption o) {
        final ReverseGeoCodeResult r = new ReverseGeoCodeResult(PlaceTable.near(o.location));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(r);
        });
        return true;
    }

    /**
     * This stub only drops the listener; the Baidu SDK's destroy releases the geocoder.
     */
    public void destroy() { listener = null; }
}
