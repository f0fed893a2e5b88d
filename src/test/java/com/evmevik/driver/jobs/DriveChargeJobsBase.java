/*
 * Sets up and drives the shared steps of the drive, charge and enterprise-order tests. host()
 * resets the app's static order and location state and pins the time zone. keptOrder() puts an
 * accepted or started order both on the server and in the app's caches. login() then works the
 * login screen until the app reaches the screen that order restores, so keptOrder must run before
 * login. fix, push and text feed location updates and push messages and read views, while post and
 * endedOnServer talk to the server over HTTP directly, outside the app.
 */
package com.evmevik.driver.jobs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.robolectric.shadows.ShadowMediaPlayer;

import cn.jpush.android.api.CustomMessage;

import com.evmevik.driver.AppHost;
import com.evmevik.driver.StandInServerTest;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.AppCacheManager;
import com.evmevik.driver.z_new_entry.activity.charge.ChargeActivity;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.activity.login.LoginActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean;
import com.evmevik.driver.z_new_entry.receiver.JpushReceiver;

import standin.server.StandInServer;

/** The stand-in server and the steps the drive, charge and payment job tests share. */
abstract class DriveChargeJobsBase extends StandInServerTest {
    /**
     * The device's starting position; the drive test expects this point inside the region fence
     * and latitude 24.0 outside it.
     */
    static final double LAT = 23.1291, LNG = 113.2644;

    /**
     * Builds a fresh host for one test. The resets come first because these objects are singletons
     * that keep a previous test's order, location service and distance count.
     */
    static AppHost host() throws Exception {
        // the app's static state from an earlier test of this class: its location service and order state
        com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService.INSTANCE.destroy();
        AppCacheManager.clearOrderProcessState();
        com.evmevik.driver.z_new_entry.activity.drive.manager.BaiduAddupDistance.INSTANCE.clearState();
        // Every media file the app plays is reported as one hour long (3,600,000 ms) with no
        // preparation delay, so no playback completes within a test's few settled seconds.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // the fares expected are the day period's (06:00-21:59): the device and the server keep a time zone where it is midday now
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - OffsetDateTime.now(ZoneOffset.UTC).getHour())));
        // Grants the manifest's permissions and gives a location update at LAT, LNG before any
        // screen starts.
        return new AppHost().grantManifestPermissions().gpsFix(LAT, LNG);
    }

    /** Logs in through the login screen; the main screen then restores the order the app kept. */
    static Activity login(AppHost host) throws Exception {
        return login(host, true);
    }

    /**
     * Types driver number 8001 and password 123456, clicks the agreement and the login button,
     * then waits for the screen the app settles on.
     */
    static Activity login(AppHost host, boolean restores) throws Exception {
        Activity login = host.start(new Intent(host.app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.driver_sn_et)).setText("8001");
        ((EditText) login.findViewById(R.id.password_et)).setText("123456");
        login.findViewById(R.id.agree_img).performClick();
        login.findViewById(R.id.login_bu).performClick();
        // the main screen, then the screen of the order it restores
        for (int i = 0; i < (restores ? 20 : 6) && (i < 6 || host.current() instanceof MainActivity) && !(host.current() instanceof ChargeActivity); i++) host.settle(1000);
        // One more second after the loop lets the screen just reached finish starting before it is
        // returned.
        host.settle(1000);
        return host.current();
    }

    /** An order of the server, accepted and started by this driver, kept by the app in {@code preOrderState}. */
    static JSONObject keptOrder(JSONObject order, int preOrderState) {
        // With no order given, a default order is used. The server assigns it to driver 10086 and
        // returns the object it keeps, which the lines below change in place.
        if (order == null) order = JSON.parseObject("{user_phone:'13911112222',link_phone:'13911112222',latitude:'23.131200',"
                + "longitude:'113.270100',address:'天河路 208 号',dis_address:'珠江新城 花城大道 85 号',wxpay:1,eq_type:0,money:'39',"
                + "add_money:'0',activity_money:0,only_pay_by_cash:'0',order_from_name:'电话下单'}");
        JSONObject o = server.assignOrder("10086", order);
        long now = System.currentTimeMillis() / 1000;
        // State 6 maps to accepted; every other value, such as the 3 the drive tests use, maps to
        // started.
        o.put("state", preOrderState == 6 ? "accepted" : "started");
        o.put("sure_order", 1);
        // The server's begion_time and the app's start time are both now minus 600 s, so the app
        // resumes a trip ten minutes old.
        o.put("begion_time", now - 600);
        // The driver's server status is 1 while the order is open; the full drive test expects 2
        // after the order completes.
        server.driver("10086").put("status", 1);
        // Passing the order through JSON text gives the app's OrderBean its own object, separate
        // from the server's JSONObject.
        AppCacheManager.setOrderData(JSON.parseObject(o.toJSONString(), OrderBean.class));
        DrivingModel.INSTANCE.savePreOrderState(preOrderState);
        DrivingModel.INSTANCE.saveStartDriveTime((int) now - 600);
        DrivingModel.INSTANCE.saveOrderStartAddress(o.getString("address"));
        return o;
    }

    /** A GPS fix of the device at the given place and time (ms). */
    static void fix(AppHost host, double lat, double lng, long time) throws Exception {
        // Settles 1.2 s after each update so the app handles it before the next one comes.
        host.gpsFix(lat, lng, time).settle(1200);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Delivers json as a JPush custom message straight to the app's receiver, then gives the app
     * 1.5 s to react.
     */
    static void push(AppHost host, String json) throws Exception {
        CustomMessage m = new CustomMessage();
        m.message = json;
        new JpushReceiver().onMessage(host.app, m);
        host.settle(1500);
    }

    /** What the app posted before it stopped: the end of metering (daijia_end) of the kept order. */
    static void endedOnServer(String orderId, String km) throws Exception {
        // The password is sent as the lowercase MD5 hex of its text, zero-padded to 32 digits by
        // %032x.
        String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest("123456".getBytes())));
        // Logs in again to get a token, because post keeps no session between calls.
        String token = JSON.parseObject(post("driver_login", "driver_sn=8001&password=" + md5, null)).getJSONObject("data").getString("token");
        // Ends metering with zero waiting time and the current epoch seconds as the end time.
        post("daijia_end", "order_id=" + orderId + "&kilometres=" + km + "&wait_time=0&end_time=" + System.currentTimeMillis() / 1000, token);
    }

    static String post(String action, String form, String token) throws Exception {
        // The URL is the server's base plus its API path plus the action name. setDoOutput
        // switches the request to POST, with form as the body.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + StandInServer.API + action).openConnection();
        c.setDoOutput(true);
        // The token travels as a request header, and only when one is given.
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reads the whole reply as UTF-8 text; a non-2xx status makes getInputStream throw, which
        // fails the calling test.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

}
