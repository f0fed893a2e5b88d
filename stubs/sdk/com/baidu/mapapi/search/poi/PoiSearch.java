// Stand-in for the Baidu Map SDK's PoiSearch (not served by any registry): answers city searches from the stand-in place list, 10 hits a page, on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int PAGE = 10;
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener l) { listener = l; }

    public boolean searchInCity(PoiCitySearchOption o) {
        // Answers from PlaceTable instead of sending the query to Baidu's servers as the SDK does,
        // and posts a result even when there are no hits.
        List<PoiInfo> all = PlaceTable.inCity(o.city) ? PlaceTable.pois(PlaceTable.rows(o.keyword, null)) : new ArrayList<PoiInfo>();
        int from = Math.min(all.size(), o.pageNum * PAGE);
        final PoiResult r = new PoiResult(new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE))));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetPoiResult(r);
        });
        return true;
    }

    public void destroy() { listener = null; }
}
