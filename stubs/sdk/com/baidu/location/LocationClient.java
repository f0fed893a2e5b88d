// Stand-in for the Baidu Location SDK's LocationClient (not served by any registry): takes the device's GPS fixes from Android's LocationManager and delivers the latest as a BDLocation (61 = GPS, 65 = last known fix when the cache is allowed, 161 = a network-provider fix, "wf" when its extra networkLocationType is "wifi", else "cl") to its listeners on the main looper, once on start and on each requestLocation().
package com.baidu.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.utils.CoordinateConverter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient implements LocationListener {
    private final Context context;
    private final LocationClientOption option;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private Location last;
    private boolean started, lastCached;
    private int foregroundId;

    public LocationClient(Context context, LocationClientOption option) {
        this.context = context;
        this.option = option;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener l) { listeners.add(l); }

    public void unRegisterLocationListener(BDLocationListener l) { listeners.remove(l); }

    public void enableLocInForeground(int id, Notification n) {
        foregroundId = id;
        notifications().notify(id, n);
    }

    public void disableLocInForeground(boolean removeNotification) {
        if (removeNotification && foregroundId != 0) notifications().cancel(foregroundId);
        foregroundId = 0;
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void start() {
        if (started) return;
        started = true;
        if (option.openGps) {
            try {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this, Looper.getMainLooper());
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this, Looper.getMainLooper());
                if (!option.disableLocCache) {
                    last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    lastCached = last != null;
                }
            } catch (SecurityException noPermission) {
                // as the real client: no fix rather than a crash
            }
        }
        requestLocation();
    }

    public void stop() {
        started = false;
        manager.removeUpdates(this);
    }

    public void restart() {
        stop();
        start();
    }

    public boolean isStarted() { return started; }

    public int requestLocation() {
        if (!started) return 1;
        handler.post(this::deliver);
        return 0;
    }

    @Override
    public void onLocationChanged(Location location) {
        last = location;
        lastCached = false;
    }

    private void deliver() {
        if (!started || last == null) return;
        BDLocation b = new BDLocation();
        LatLng ll = new LatLng(last.getLatitude(), last.getLongitude());
        // Only bd09ll is converted. For the default gcj02, the raw WGS-84 fix from Android is
        // returned unchanged, whereas the real client returns GCJ-02 coordinates.
        if ("bd09ll".equals(option.coorType)) ll = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(ll).convert();
        b.latitude = ll.latitude;
        b.longitude = ll.longitude;
        b.speed = last.getSpeed() * 3.6f;
        b.radius = last.getAccuracy();
        b.locType = lastCached ? BDLocation.TypeCacheLocation : BDLocation.TypeGpsLocation;
        if (LocationManager.NETWORK_PROVIDER.equals(last.getProvider())) {
            b.locType = BDLocation.TypeNetWorkLocation;
            b.networkLocationType = last.getExtras() != null && "wifi".equals(last.getExtras().getString("networkLocationType")) ? "wf" : "cl";
        }
        b.satelliteNumber = last.getExtras() == null ? 0 : last.getExtras().getInt("satellites");
        b.gpsAccuracyStatus = b.radius <= 10 ? 1 : b.radius <= 50 ? 2 : 3;
        b.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.PRC).format(new Date(last.getTime()));
        // Address parts come from the nearest PlaceTable row, with province and city always set to
        // PlaceTable's constants; the real client resolves the address of the actual position.
        List<String[]> near = option.needAddress ? PlaceTable.near(ll) : null;
        if (near != null && !near.isEmpty()) {
            String[] r = near.get(0);
            b.province = PlaceTable.PROVINCE;
            b.city = PlaceTable.CITY;
            b.district = r[1];
            b.adCode = PlaceTable.adCode(r[1]);
            b.address = new BDLocation.Address(PlaceTable.PROVINCE + PlaceTable.CITY + r[1] + r[2]);
        }
        for (BDLocationListener l : listeners) l.onReceiveLocation(b);
    }
}
