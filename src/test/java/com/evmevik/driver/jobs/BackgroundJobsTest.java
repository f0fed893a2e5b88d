/*
 * Checks the app's background work by driving it with AppHost against the shared StandInServer and
 * reading back the notifications, posts, files and services it leaves. The static helpers build
 * the starting states step by step: a fresh launch, then a logged-in main screen, then online,
 * with fix and driving adding a location or an order. The server, the location service and the
 * app's caches outlive each test. The After method therefore stops the location service and
 * finishes all orders, and assertions on posted() count every post since the server started.
 */
package com.evmevik.driver.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.evmevik.driver.AppHost;
import com.evmevik.driver.StandInServerTest;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.MediaRecorderUtil;
import com.evmevik.driver.z_new_entry.AppCacheManager;
import com.evmevik.driver.z_new_entry.AppConstant;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.activity.login.LoginActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService;
import com.evmevik.driver.z_new_entry.httpdns.MyDnsService;
import com.evmevik.driver.z_new_entry.notification.MyNotificationManager;
import com.evmevik.driver.z_new_entry.service.IdleActionTask2;
import com.evmevik.driver.z_new_entry.service.KeepLiveDriverRemoteService;
import com.evmevik.driver.z_new_entry.service.KeepLiveDriverService;
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService;
import com.util.lib.http.HttpUtil;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BackgroundJobsTest extends StandInServerTest {

    /** The location service is an app-wide object: stop it as the app does, so the next app starts its own. */
    @After
    public void stopLocation() {
        // Without this, the next test's app would keep feeding the previous test's listeners.
        MainLocationService.INSTANCE.destroy();
        // Also removed so that a warning raised by one test cannot satisfy or fail the next test's
        // checks.
        MyNotificationManager.INSTANCE.removeLocationFreezeWarning();
        for (JSONObject o : server.orders()) o.put("state", "finished");   // no order left waiting for the next test's driver
    }

    static AppHost launched() throws Exception {
        AppHost host = new AppHost().grantManifestPermissions();
        // Replaces the id that AppHost wrote, so every test presents this device id from here on.
        android.provider.Settings.System.putString(host.app.getContentResolver(), "android_id", "a1b2c3d4e5f60718");
        host.launch();
        // A short settle so the launcher's start-up calls and services run before the test acts.
        host.settle(1500);
        return host;
    }

    /** Launcher, system check, login as 8001: the main screen. */
    static AppHost loggedIn() throws Exception {
        AppHost host = launched();
        // At most twenty rounds of 2.5 s, about fifty seconds, to reach either screen. Dialogs are
        // answered by their button before the main screen appears and left alone on it.
        for (int i = 0; i < 20 && !(host.current() instanceof LoginActivity || host.current() instanceof MainActivity); i++) {
            host.settle(2500);
            if (host.dialog() != null && !(host.current() instanceof MainActivity)) host.tap("去设置");
        }
        Activity login = host.current();
        if (login instanceof MainActivity) return host;   // still logged in from an earlier test (the app keeps the token)
        login.findViewById(R.id.agree_img).performClick();
        ((EditText) login.findViewById(R.id.driver_sn_et)).setText("8001");
        ((EditText) login.findViewById(R.id.password_et)).setText("123456");
        login.findViewById(R.id.login_bu).performClick();
        host.settle(3000);
        // Three seconds of settle must cover the login request, its reply and the start of the
        // main screen.
        assertTrue(host.current() instanceof MainActivity);
        return host;
    }

    /** The centre button, then the person allows the location permission the app asks for again. */
    static void goOnline(AppHost host) throws Exception {
        Activity main = host.current();
        main.findViewById(R.id.new_home_center_online_iv).performClick();
        host.settle(2000);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull(asked);
        // The press must have asked for permissions again. The answer is an array of zeros, and 0
        // is PERMISSION_GRANTED, so every requested permission comes back granted.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        host.settle(3000);
    }

    /** A fix from the device's GPS, or (provider "network", networkLocationType "cell"/"wifi") from the network, taken {@code ageMillis} ago. */
    static void fix(AppHost host, String provider, String type, long ageMillis) {
        LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(provider, true);
        Location l = new Location(provider);
        l.setLatitude(39.9087);
        l.setLongitude(116.3975);
        l.setAccuracy(5f);
        // Only the wall-clock time is back-dated. fix(..., 3 * 60 * 1000) gives a fix three
        // minutes old, while its elapsed-realtime stamp stays current.
        l.setTime(System.currentTimeMillis() - ageMillis);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // A null type leaves the extras unset, as for a GPS fix.
        if (type != null) {
            Bundle b = new Bundle();
            b.putString("networkLocationType", type);
            l.setExtras(b);
        }
        shadowOf(lm).simulateLocation(l);
    }

    /**
     * Gives null when no notification with that id is showing, which is how the tests see that a
     * notice was cleared.
     */
    static Notification notification(AppHost host, int id) {
        return shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    static String title(Notification n) {
        return n.extras.getString(Notification.EXTRA_TITLE);
    }

    // the fixes reach the location service's listeners; a cell/WiFi fix raises the source notice, GPS clears it
    @Test
    public void locationServiceDeliversFixesAndNoticesTheSource() throws Exception {
        AppHost host = launched();
        // The launch alone must already have posted notification 3939.
        assertNotNull(notification(host, 3939));
        fix(host, LocationManager.GPS_PROVIDER, null, 0);
        host.settle(2500);
        // The 0.02 delta accepts the fed latitude of 39.9087 as 39.91.
        assertEquals(39.91, MainLocationService.INSTANCE.getRecentLocation().getLatitude(), 0.02);
        assertNull(notification(host, 60000));

        // The cell fix and then the wifi fix each set the title of the same notification 60000,
        // and the GPS fix after them removes it.
        fix(host, LocationManager.NETWORK_PROVIDER, "cell", 0);
        host.settle(2500);
        assertEquals("司机端被限制为【基站定位】", title(notification(host, 60000)));
        fix(host, LocationManager.NETWORK_PROVIDER, "wifi", 0);
        host.settle(2500);
        assertEquals("司机端被限制为【WiFi定位】", title(notification(host, 60000)));
        fix(host, LocationManager.GPS_PROVIDER, null, 0);
        host.settle(2500);
        assertNull(notification(host, 60000));
    }

    // no fresh fix for two minutes: the warning; a fresh fix removes it
    @Test
    public void staleLocationRaisesTheFreezeWarning() throws Exception {
        AppHost host = launched();
        // The fix is three minutes old, past the two minutes named above. The twelve-second settle
        // gives the app's check time to run, and the later settle gives it time to see the fresh
        // fix.
        fix(host, LocationManager.GPS_PROVIDER, null, 3 * 60 * 1000);
        host.settle(12000);
        assertEquals("司机端无法获得定位", title(notification(host, 60003)));
        fix(host, LocationManager.GPS_PROVIDER, null, 0);
        host.settle(12000);
        assertNull(notification(host, 60003));
    }

    // screen on/off logger: the driver's actions are kept and flushed to the server when the driver goes online
    @Test
    public void driverLogsAreFlushedToTheServer() throws Exception {
        AppHost host = loggedIn();
        // Screen off is broadcast before going online, so its entry waits in the app until the
        // online step sends the logs.
        host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        host.settle(500);
        goOnline(host);
        List<String> actions = new ArrayList<>();
        // Each post carries its entries as a JSON array string in content. Entries from all posts
        // are gathered, so the test does not depend on how many posts the flush makes.
        for (JSONObject p : server.posted("write_driver_day_log")) {
            for (Object o : JSON.parseArray(p.getString("content"))) {
                JSONObject log = (JSONObject) o;
                // Only entries for going online have their driver_id checked.
                if (log.getString("action").startsWith("上线了")) assertEquals(10086, log.getIntValue("driver_id"));
                actions.add(log.getString("action"));
            }
        }
        assertTrue(actions.toString(), actions.stream().anyMatch(a -> a.startsWith("用户关闭屏幕:")));
        assertTrue(actions.toString(), actions.stream().anyMatch(a -> a.startsWith("上线了")));
    }

    static OrderBean driving(AppHost host) {
        JSONObject o = server.assignOrder();
        // A JSON round trip copies the server's order into the app's cache as an OrderBean, and
        // state 3 is saved as the prior order state. No screen is involved.
        AppCacheManager.setOrderData(JSON.parseObject(o.toJSONString(), OrderBean.class));
        DrivingModel.INSTANCE.savePreOrderState(3);
        return AppCacheManager.getOrderData();
    }

    // while driving, the five-minute tick logs position, wait and distance to the order's log
    @Test
    public void orderLogWhileDrivingReachesTheServer() throws Exception {
        AppHost host = launched();
        new IdleActionTask2().run();   // not driving: nothing is logged
        // IdleActionTask2 ran on the test thread; the settle lets any request it sent reach the
        // server.
        host.settle(1000);
        assertTrue(server.posted("saveOrderAction").isEmpty());

        OrderBean order = driving(host);
        new IdleActionTask2().run();   // the scheduler's tick
        host.settle(2000);
        List<JSONObject> posted = server.posted("saveOrderAction");
        // Exactly one post, since the run before the order added none.
        assertEquals(1, posted.size());
        assertEquals(order.getOrder_id(), posted.get(0).getString("order_id"));
        assertTrue(posted.get(0).getString("json_data"), posted.get(0).getString("json_data").contains("后台五分钟定时上传用户操作"));
        assertTrue(posted.get(0).getString("json_data").contains("公里数"));
    }

    /** A few ADTS AAC frames, as the recorder writes them. */
    static byte[] aac(int frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each frame is seven header bytes plus sixteen zero bytes, 23 in all, and len is spread
        // over the fourth to sixth header bytes. For 23 they are 0x40, 23 >> 3 = 2 and (23 & 7) <<
        // 5 | 0x1F = 0xFF, and aac(3) is 69 bytes.
        int len = 7 + 16;
        for (int i = 0; i < frames; i++) {
            out.write(0xFF); out.write(0xF1); out.write(0x50); out.write(0x40 | (len >> 11));
            out.write((len >> 3) & 0xFF); out.write(((len & 7) << 5) | 0x1F); out.write(0xFC);
            out.write(new byte[16], 0, 16);
        }
        return out.toByteArray();
    }

    // the order's recording segments are merged and uploaded; a refused upload keeps the file for the next run
    @Test
    public void orderRecordingIsMergedAndUploaded() throws Exception {
        AppHost host = loggedIn();
        JSONObject order = server.assignOrder();
        MediaRecorderUtil.isStartRecorder(host.current());
        host.settle(500);
        // The test writes two segments of three frames itself, 1000.aac and 1001.aac, into the
        // in-progress folder; finishOrderRecorderFile then merges them.
        new File(AppConstant.RECORDER_CONDUCT_PATH).mkdirs();
        for (int i = 0; i < 2; i++) {
            try (FileOutputStream f = new FileOutputStream(AppConstant.RECORDER_CONDUCT_PATH + (1000 + i) + ".aac")) { f.write(aac(3)); }
        }
        MediaRecorderUtil.finishOrderRecorderFile(host.app, order.getString("order_id"));
        host.settle(2000);
        // get(0) belongs to this order only as long as no earlier test in the class posted a
        // recording.
        assertEquals(order.getString("order_id"), server.posted("send_order_sound").get(0).getString("order_id"));
        assertNotNull(server.order(order.getString("order_id")).getString("sound"));
        // The raw frames written above have the byte 2 at offset 4, so "ftyp" there shows that the
        // merged output was uploaded, not a segment as written.
        assertEquals("ftyp", new String(server.files().get("send_order_sound_" + order.getString("order_id") + ".aac").bytes, 4, 4));
        // After a successful upload the completed file and the in-progress folder are both gone,
        // which is why the folder is created again below.
        assertFalse(new File(AppConstant.COMPLETE_PATH + order.getString("order_id") + ".aac").exists());
        assertFalse(new File(AppConstant.RECORDER_CONDUCT_PATH).exists());

        new File(AppConstant.RECORDER_CONDUCT_PATH).mkdirs();   // an order that is not the driver's: refused, kept
        try (FileOutputStream f = new FileOutputStream(AppConstant.RECORDER_CONDUCT_PATH + "1.aac")) { f.write(aac(3)); }
        MediaRecorderUtil.finishOrderRecorderFile(host.app, "99999");
        host.settle(2000);
        // Two posts in all, because the refused upload is still posted.
        assertEquals(2, server.posted("send_order_sound").size());
        // The test deletes the kept file so that later runs do not send it; delete returns true
        // only if the file was there.
        assertTrue(new File(AppConstant.COMPLETE_PATH + "99999.aac").delete());
    }

    // going online keeps the app alive in the foreground, welcomes with its sound; screen off restarts the service
    @Test
    public void goingOnlineKeepsAliveAndWelcomes() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The shadow of every MediaPlayer the app creates is recorded.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> players.add(shadow));
        // Every source reports a duration of 600000 ms, ten minutes, with no preparation delay, so
        // a started sound is still playing when checked.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        AppHost host = loggedIn();
        goOnline(host);
        assertTrue(host.services.stream().anyMatch(s -> s instanceof KeepLiveDriverService));
        assertTrue(host.services.stream().anyMatch(s -> s instanceof KeepLiveDriverRemoteService));
        // The foreground id is read from the first KeepLiveDriverService that the host built.
        assertEquals(61234, shadowOf(host.services.stream().filter(s -> s instanceof KeepLiveDriverService).findFirst().get()).getLastForegroundNotificationId());
        assertTrue(players.stream().anyMatch(p -> p.getSourceResId() == R.raw.happy_work && p.isReallyPlaying()));
        assertTrue(players.stream().anyMatch(p -> p.getSourceResId() == R.raw.push_error && p.isReallyPlaying()));

        host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));   // the screen-lock receiver asks for the service again
        // Only the looper is idled, not settle, so step does not take the queued start and
        // peekNextStartedService still sees it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(KeepLiveDriverService.class.getName(), shadowOf(host.app).peekNextStartedService().getComponent().getClassName());
    }

    // the timers run on the server's clock; a failed sync says so and keeps the clock
    @Test
    public void serverTimeIsSynced() throws Exception {
        AppHost host = launched();
        assertFalse(server.posted("get_server_time").isEmpty());
        // Within 3000 ms of the test's clock, because the launch already synced it.
        assertEquals(System.currentTimeMillis(), ServerTimeService.instance.getServerTimeMilli(), 3000);
        // A one-element array lets the callback lambdas store their outcome.
        String[] said = new String[1];
        ServerTimeService.instance.syncServerTime((ok, msg) -> said[0] = ok + " " + msg);
        host.settle(1000);
        assertEquals("true 成功同步服务器时间", said[0]);

        // The port is kept so the restarted server listens where the app already points. The
        // finally restarts it even when the assertion fails, because the later tests and
        // stopServer read the static field.
        int port = server.port();
        server.stop();
        try {
            ServerTimeService.instance.syncServerTime((ok, msg) -> said[0] = ok + " " + msg);
            host.settle(1500);
            assertEquals("false 服务器时间同步失败，可能会影响定位", said[0]);
        } finally {
            server = StandInServer.start(System.getProperty("standin.data", "stubs/server/data.json"), port);
        }
    }

    // the system check loads the DNS list; the HTTP client resolves the listed host by it
    @Test
    public void httpDnsListIsUsedByTheHttpClient() throws Exception {
        AppHost host = launched();
        host.settle(4000);
        assertFalse(server.posted("dns.json").isEmpty());
        String[] got = new String[1];
        HttpUtil.getInstance().postJsonRequest("http://an.drivehire.example:" + server.port() + StandInServer.API + "get_server_time",
                new com.alibaba.fastjson.JSONObject(), new HttpUtil.OnHttpListener() {
                    public void onBefore() { }
                    public void onSuccess(String data) { got[0] = data; }
                    public void onError(String code, String msg, Exception e) { got[0] = "error " + code; }
                });
        host.settle(1500);
        // The reply must carry server_time, showing that the request sent by host name came back.
        assertTrue(got[0], got[0].contains("server_time"));
        assertEquals("127.0.0.1", MyDnsService.INSTANCE.lookup("an.drivehire.example").get(0).getHostAddress());
    }

    // connectivity change: the manifest's receiver tells of a lost network
    @Test
    public void lostNetworkIsToasted() throws Exception {
        AppHost host = launched();
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and WiFi disconnected, the broadcast that follows reports a loss
        // to the manifest's receiver.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED));
        host.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        host.settle(300);
        // Only the newest toast is read, so a later toast would hide this one.
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
    }
}
