// Stand-in for the Baidu Map SDK's DistrictSearch (not served by any registry): outlines a district as the box around its places in the stand-in place list (0.02 degree margin), answered on the main looper.
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DistrictSearch {
    private OnGetDistricSearchResultListener listener;

    public static DistrictSearch newInstance() { return new DistrictSearch(); }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener l) { listener = l; }

    public boolean searchDistrict(DistrictSearchOption o) {
        List<List<LatLng>> polygons = new ArrayList<>();
        List<String[]> rows = PlaceTable.inCity(o.mCityName) ? PlaceTable.rows(null, o.mDistrictName) : new ArrayList<String[]>();
        if (!rows.isEmpty()) {
            double s = 90, n = -90, w = 180, e = -180;
            for (String[] r : rows) {
                LatLng p = PlaceTable.at(r);
                s = Math.min(s, p.latitude - 0.02);
                n = Math.max(n, p.latitude + 0.02);
                w = Math.min(w, p.longitude - 0.02);
                e = Math.max(e, p.longitude + 0.02);
            }
            polygons.add(Arrays.asList(new LatLng(s, w), new LatLng(s, e), new LatLng(n, e), new LatLng(n, w)));
        }
        final DistrictResult r = new DistrictResult(polygons);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetDistrictResult(r);
        });
        return true;
    }
}
