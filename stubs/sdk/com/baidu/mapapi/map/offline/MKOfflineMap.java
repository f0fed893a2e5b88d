// Stand-in for the Baidu Map SDK's MKOfflineMap (not served by any registry): a small city list; a started "download" advances 10% every 300 ms on the main looper and reports progress (type 0, city id) to the listener.
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MKOfflineMap {
    private static final Object[][] CITIES = {
            {257, "广州市", 48_230_000L}, {340, "深圳市", 45_610_000L}, {179, "杭州市", 39_870_000L},
            {138, "佛山市", 27_340_000L}, {131, "北京市", 61_020_000L}, {289, "上海市", 52_760_000L}};
    private static final Map<Integer, MKOLUpdateElement> DOWNLOADS = new LinkedHashMap<>();
    private static final Map<Integer, Runnable> RUNNING = new LinkedHashMap<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener l) {
        listener = l;
        return true;
    }

    public void destroy() {
        // This stub only drops the listener, so started downloads keep advancing; the Baidu SDK's
        // destroy releases the offline map module.
        listener = null;
    }

    public ArrayList<MKOLSearchRecord> searchCity(String name) {
        ArrayList<MKOLSearchRecord> found = new ArrayList<>();
        for (Object[] c : CITIES) {
            if (((String) c[1]).startsWith(name)) {
                MKOLSearchRecord r = new MKOLSearchRecord();
                r.cityID = (Integer) c[0];
                r.cityName = (String) c[1];
                r.dataSize = (Long) c[2];
                found.add(r);
            }
        }
        return found.isEmpty() ? null : found;
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) { return DOWNLOADS.get(cityId); }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() { return new ArrayList<>(DOWNLOADS.values()); }

    public boolean start(int cityId) {
        if (RUNNING.containsKey(cityId)) return true;
        for (Object[] c : CITIES) {
            if ((Integer) c[0] != cityId) continue;
            MKOLUpdateElement e = DOWNLOADS.get(cityId);
            if (e == null) {
                DOWNLOADS.put(cityId, e = new MKOLUpdateElement());
                e.cityID = cityId;
                e.cityName = (String) c[1];
            }
            final MKOLUpdateElement el = e;
            Runnable step = new Runnable() {
                @Override
                public void run() {
                    el.ratio = Math.min(100, el.ratio + 10);
                    if (el.ratio < 100) HANDLER.postDelayed(this, 300);
                    else RUNNING.remove(cityId);
                    if (listener != null) listener.onGetOfflineMapState(0, cityId);
                }
            };
            RUNNING.put(cityId, step);
            HANDLER.postDelayed(step, 300);
            return true;
        }
        return false;
    }

    public boolean pause(int cityId) {
        Runnable r = RUNNING.remove(cityId);
        HANDLER.removeCallbacks(r);
        return r != null;
    }

    public boolean remove(int cityId) {
        pause(cityId);
        return DOWNLOADS.remove(cityId) != null;
    }
}
