/*
 * Robolectric tests that drive the driver app's main screen through its real views, as a user
 * would. Each test builds a host with permissions granted and a GPS fix, then logs in through the
 * login screen. It clicks views or taps dialog texts and lets the main looper settle between
 * steps. Results are checked three ways: visible texts and toasts, request bodies the inherited
 * server recorded per action, and driver records on that server, which tests edit to steer replies
 * and then restore. App singletons outlive a test, so an after-hook clears them. Going online must
 * come before anything that needs online status.
 */
package com.evmevik.driver.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.evmevik.driver.AppHost;
import com.evmevik.driver.StandInServerTest;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.activity.login.LoginActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.IdentifyDriverActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService;
import com.evmevik.driver.z_new_entry.activity.main_map.MarkerDetailActivity;
import com.evmevik.driver.z_new_entry.activity.notice_list.NoticeListActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.CameraActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.DriverProfileReviewActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.MoreActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.NoticeDetailActivity;
import com.evmevik.driver.z_new_entry.local_cache.LocalCache;

/** The main screen after login, online/offline, nearby drivers, weather, youdou, notices, updates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenJobsTest extends StandInServerTest {
    /**
     * Default position: host() and the short login overload both use this pair, so every test
     * without an explicit position starts here.
     */
    private static final double LAT = 23.1231, LNG = 113.2744;       // 越秀区: fair weather
    private static final double RAIN_LAT = 23.1326, RAIN_LNG = 113.3283; // 天河区: heavy rain

    /** The app's objects outlive a test: stop location and forget the login, as a fresh start would have them. */
    @After
    public void forget() {
        // Records 10086 and 10087 belong to drivers 8001 and 8002; status 2 means online in the
        // checks below. Both are reset to 0 here because an assertion failure skips a test's own
        // reset lines.
        server.driver("10086").put("status", 0);
        server.driver("10087").put("status", 0);
        // These INSTANCE singletons live in the same JVM across tests, so state such as the online
        // status shown after a restart would otherwise leak into the next login.
        MainLocationService.INSTANCE.destroy();
        DriverModel.INSTANCE.clear();
        DrivingModel.INSTANCE.clear();
        LocalCache.INSTANCE.clear();
    }

    /** Logs in through the login screen and waits for the main screen and the device's next fix. */
    private static MainActivity login(AppHost host, String sn, String password, double lat, double lng) throws Exception {
        // host.start launches the login screen; the two fields are filled by view id before any
        // click.
        Activity login = host.start(new Intent(host.app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.driver_sn_et)).setText(sn);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        // The agreement image is ticked before the login button is pressed, the order a user
        // follows.
        login.findViewById(R.id.agree_img).performClick();
        login.findViewById(R.id.login_bu).performClick();
        // 3000 ms lets the login request finish and the main screen open. A fresh fix at the
        // requested coordinates then gets 2500 ms to reach the screen. The cast throws if login
        // ended anywhere but the main screen, which fails the test early.
        host.settle(3000);
        host.gpsFix(lat, lng).settle(2500);
        return (MainActivity) host.current();
    }

    /**
     * Driver 8001 with its password; its server record is 10086, as the status checks show.
     */
    private static MainActivity login(AppHost host) throws Exception {
        return login(host, "8001", "123456", LAT, LNG);
    }

    private static AppHost host() throws Exception {
        // Permissions are granted up front so no system prompt interrupts the flow. A first fix
        // exists before any screen asks for location.
        return new AppHost().grantManifestPermissions().gpsFix(LAT, LNG);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void goOnline(AppHost host, MainActivity main) throws Exception {
        // The 8000 ms settle covers the status request and any dialog it raises, such as the
        // server prompts in onlinePromptsFromServer.
        click(main, R.id.new_home_center_online_iv);
        host.settle(8000);
    }

    /** The device plays the app's bundled sounds (Robolectric's media player knows none otherwise); each lasts an hour. */
    @org.junit.Before
    public void sounds() {
        // MediaInfo takes a duration and a preparation delay: every source lasts 3,600,000 ms and
        // is ready at once, so no sound ends during a test.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    private static JSONObject last(String action) {
        // Returns the newest body posted for the action, or null if none was posted. A caller
        // chaining getString on null then throws, which fails the test.
        List<JSONObject> l = server.posted(action);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private static String toast() {
        // Null when no toast has been shown yet.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void mainScreenShowsDriverNoticesAndDrawer() throws Exception {
        AppHost host = host();
        MainActivity main = login(host);
        ((android.support.v4.widget.DrawerLayout) main.findViewById(R.id.draver_layout)).openDrawer(android.view.Gravity.START, false);
        host.settle(500);
        List<String> t = host.texts();
        // One list covers profile name and number, level, money figures, counts, the first two
        // notices numbered, and the online button's text.
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("王师傅", "8001", "LV 2", "¥520.50", "¥30.00",
                "¥0.00", "¥1260.50", "318", "120", "42", "1. 春节期间订单补贴说明", "2. 关于规范着装的通知", "上线")));
        assertTrue(t.toString(), t.stream().anyMatch(s -> s.startsWith("00:00:"))); // the youdou countdown
        // the drawer's entries follow the profile's flags: captain, promo code, referral
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.team_leader_tv).getVisibility());
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.introdcut_code).getVisibility());
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.recommend_prize).getVisibility());
        assertEquals(android.view.View.GONE, main.findViewById(R.id.entry3_tv).getVisibility());
        // The main screen must have asked for the newest notice at least once during login.
        assertFalse(server.posted("get_newest_notice").isEmpty());
    }

    @Test
    public void driverWithoutCaptainOrPromoFlagsSeesNoSuchEntries() throws Exception {
        AppHost host = host();
        // Record 10087 is edited before login so the profile reply carries is_face 0. The finally
        // block puts back 1 for later tests, such as goOnlineWithFaceCheck, that log in as 8002.
        server.driver("10087").put("is_face", 0);
        try {
            MainActivity main = login(host, "8002", "654321", LAT, LNG);
            assertTrue(host.texts().contains("李师傅"));
            assertEquals(android.view.View.GONE, main.findViewById(R.id.team_leader_tv).getVisibility());
            assertEquals(android.view.View.GONE, main.findViewById(R.id.introdcut_code).getVisibility());
        } finally {
            server.driver("10087").put("is_face", 1);
        }
    }

    @Test
    public void goOnlineThenOnlineStateSurvivesRestart() throws Exception {
        AppHost host = host();
        MainActivity main = login(host);
        goOnline(host, main);
        // Record status 2 after the click shows the request reached the server; force_login "0"
        // marks an ordinary online request, unlike the "1" sent after a prompt.
        assertEquals(2, server.driver("10086").getIntValue("status"));
        assertEquals("0", last("change_status").getString("force_login"));
        assertTrue(host.texts().toString(), host.texts().contains("等单中"));
        // The first instance is finished and a new one opened through the static openMainActivity.
        // assertNotSame proves the waiting text comes back on a fresh screen, without a second
        // online click.
        main.finish();
        host.settle(500);
        MainActivity.openMainActivity(null);
        host.settle(3000);
        assertNotSame(main, host.current());
        assertTrue(host.texts().toString(), host.texts().contains("等单中"));
        server.driver("10086").put("status", 0);
    }

    @Test
    public void goOnlineWithFaceCheck() throws Exception {
        AppHost host = host();
        MainActivity main = login(host, "8002", "654321", LAT, LNG);
        // For 8002 the online click opens the identify screen rather than changing status straight
        // away.
        click(main, R.id.new_home_center_online_iv);
        host.settle(1500);
        Activity identify = host.current();
        assertTrue(identify instanceof IdentifyDriverActivity);
        click(identify, R.id.take_photo_rl);
        host.settle(500);
        Activity camera = host.current();
        assertTrue(camera instanceof CameraActivity);
        // the camera (a device) writes its shot where the screen keeps it; the driver accepts it
        File shot = new File(camera.getExternalCacheDir(), "certificate_1.jpg");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        click(camera, R.id.camera_result_ok);
        host.settle(300);
        host.settle(7000);
        // The face check request, action "iai", names record 10087 as PersonId. Only after it does
        // the driver return to the main screen as online.
        assertEquals("10087", last("iai").getString("PersonId"));
        assertTrue(host.current() instanceof MainActivity);
        assertEquals(2, server.driver("10087").getIntValue("status"));
        server.driver("10087").put("status", 0);
    }

    @Test
    public void onlinePromptsFromServer() throws Exception {
        AppHost host = host();
        MainActivity main = login(host);
        JSONObject prompt = new JSONObject();
        // The same prompt object stays in the record and is refilled in place, so each later
        // goOnline meets the new code without another put.
        server.driver("10086").put("online_prompt", prompt);
        try {
            // -8: a newer version; "继续上线" goes online with force_login 1
            prompt.put("code", -8); prompt.put("msg", "有新版本可下载");
            goOnline(host, main);
            assertTrue(host.texts().toString(), host.texts().contains("有新版本可下载"));
            // While the prompt is open the record stays offline; status changes only after "继续上线".
            assertEquals(0, server.driver("10086").getIntValue("status"));
            host.settle(1500).tap("继续上线").settle(8000);
            assertEquals("1", last("change_status").getString("force_login"));
            assertEquals(2, server.driver("10086").getIntValue("status"));
            // Each case goes offline through the confirm dialog, so the next goOnline starts from
            // offline again.
            click(main, R.id.new_home_bottom_offline_ll);
            host.tap("确定").settle(1500);
            // -9: must download; only closing or downloading
            prompt.put("code", -9); prompt.put("msg", "请下载新版本");
            goOnline(host, main);
            assertTrue(host.texts().contains("请下载新版本"));
            host.tap("关闭提示").settle(300);
            // Closing the must-download prompt leaves the driver offline, since it offers no way
            // to continue.
            assertEquals(0, server.driver("10086").getIntValue("status"));
            // -11: profile must be uploaded; "去上传" opens the profile review
            prompt.put("code", -11); prompt.put("msg", "请上传工作照");
            goOnline(host, main);
            host.tap("去上传").settle(1500);
            assertTrue(host.current() instanceof DriverProfileReviewActivity);
        } finally {
            // Both the prompt and the status are undone in finally, so a failed case still leaves
            // the record clean.
            server.driver("10086").remove("online_prompt");
            server.driver("10086").put("status", 0);
        }
    }

    @Test
    public void goOffline() throws Exception {
        AppHost host = host();
        MainActivity main = login(host);
        goOnline(host, main);
        click(main, R.id.new_home_bottom_offline_ll);
        // The click only raises a confirmation; no status request goes out until "确定" is tapped.
        assertTrue(host.texts().contains("确定下线?"));
        host.tap("确定").settle(1500);
        assertEquals("0", last("change_status").getString("status"));
        assertEquals(0, server.driver("10086").getIntValue("status"));
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.new_home_center_online_iv).getVisibility());
        assertFalse(host.texts().contains("等单中"));
    }

    @Test
    public void nearbyDriversInListAndDetails() throws Exception {
        AppHost host = host();
        MainActivity main = login(host);
        goOnline(host, main);
        // A fix while online makes the screen ask for nearby drivers.
        host.gpsFix(LAT, LNG).settle(2500);
        assertFalse(server.posted("get_near_driver").isEmpty());
        // on the map, a marker each nearby driver once the portrait is in; a tap opens that driver's details
        com.baidu.mapapi.map.BaiduMap map = ((com.baidu.mapapi.map.MapView) main.findViewById(R.id.new_home_big_map)).getMap();
        // The map has no touch target in Robolectric, so these private fields are read by name:
        // the overlay list to find markers and the click listener to call. A rename in the map
        // class raises NoSuchFieldException here.
        java.lang.reflect.Field overlays = map.getClass().getDeclaredField("overlays"), listener = map.getClass().getDeclaredField("markerClickListener");
        overlays.setAccessible(true);
        listener.setAccessible(true);
        List<com.baidu.mapapi.map.Marker> markers = new java.util.ArrayList<>();
        for (Object o : (List<?>) overlays.get(map)) if (o instanceof com.baidu.mapapi.map.Marker) markers.add((com.baidu.mapapi.map.Marker) o);
        // Two nearby drivers come back, one marker each.
        assertEquals(2, markers.size());
        ((com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener) listener.get(map)).onMarkerClick(markers.get(0));
        host.settle(2000);
        assertTrue(host.current() instanceof MarkerDetailActivity);
        // The marker's extra bundle holds the driver bean under MARKER_BEAN. The detail screen
        // must ask for comments on that same driver id.
        assertEquals(((com.evmevik.driver.z_new_entry.activity.main_map.bean.NearDriverBean) markers.get(0).getExtraInfo()
                .getParcelable(com.evmevik.driver.z_new_entry.AppConstant.MARKER_BEAN)).getDriver_id(), last("get_driver_comment").getString("target_driver_id"));
        host.current().finish();
        host.settle(500);
        // The list button shows the list view over the map; the adapter holds the same two
        // drivers.
        click(main, R.id.new_home_list_iv);
        ListView list = main.findViewById(R.id.lv_nearDriverList);
        assertEquals(android.view.View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        host.settle(300);
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("距离:1.60公里", "距离:2.11公里")));
        com.evmevik.driver.z_new_entry.activity.main_map.bean.NearDriverBean first =
                (com.evmevik.driver.z_new_entry.activity.main_map.bean.NearDriverBean) list.getAdapter().getItem(0);
        // Passing a null view, position 0 and id 0 is enough to fire the list's item click
        // listener.
        list.performItemClick(null, 0, 0);
        host.settle(2000);
        assertTrue(host.current() instanceof MarkerDetailActivity);
        assertTrue(host.texts().toString(), host.texts().contains(first.getName()));
        assertEquals(first.getDriver_id(), last("get_driver_comment").getString("target_driver_id"));
        server.driver("10086").put("status", 0);
    }

    /** Five taps on the avatar, a little over a second apart (quicker ones are dropped), turn the logcat button on; five more turn it off. */
    @Test
    public void avatarTappedFiveTimesTogglesLogcatButton() throws Exception {
        AppHost host = host();
        MainActivity main = login(host);
        // Logcat's static field "activity" holds the screen the floating button is shown for, and
        // is null when it is off.
        java.lang.reflect.Field shownFor = com.opensource.logcat.Logcat.class.getDeclaredField("activity");
        shownFor.setAccessible(true);
        for (String hint : new String[]{"打开", "关闭"}) {
            // Each round is five taps 1050 ms apart on both clocks, just over the one-second
            // spacing below which taps are dropped. The third tap's toast counts down with two
            // taps to go; the fifth confirms. Round one switches on, round two off.
            for (int tap = 1; tap <= 5; tap++) {
                Thread.sleep(1050); // the screen's click guard reads the wall clock
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1050)); // and the tap counter the device's
                click(main, R.id.avatar_img);
                if (tap == 3) assertEquals("再按两次" + hint + "悬浮窗模式", toast());
            }
            assertEquals("悬浮窗模式" + hint + "成功", toast());
            // After the "打开" round the field holds this main screen; after "关闭" it is null again.
            assertEquals("打开".equals(hint) ? main : null, shownFor.get(null));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the last tap's debounce ends, as it would on the device
    }

    @Test
    public void refreshReloadsOnceInFiveSeconds() throws Exception {
        AppHost host = host();
        MainActivity main = login(host);
        goOnline(host, main);
        host.settle(2500); // the first fix after going online loads the nearby drivers
        // Counts taken before the first refresh, so growth rather than absolute numbers is
        // checked.
        int near = server.posted("get_near_driver").size(), info = server.posted("get_driver_info").size();
        click(main, R.id.new_home_refresh_iv);
        host.settle(1500);
        assertTrue(server.posted("get_near_driver").size() > near);
        assertTrue(server.posted("get_driver_info").size() > info);
        // New baseline: the second click comes about 1.5 s after the first, inside the 5-second
        // window. It must only toast, and driver info must not be requested again.
        info = server.posted("get_driver_info").size();
        click(main, R.id.new_home_refresh_iv);
        host.settle(1000);
        assertEquals("5秒内不可重复刷新", toast());
        assertEquals(info, server.posted("get_driver_info").size());
    }

    @Test
    public void weatherAndBadWeatherWarning() throws Exception {
        AppHost host = host();
        MainActivity main = login(host, "8001", "123456", RAIN_LAT, RAIN_LNG);
        click(main, R.id.new_home_map_weather_rl);
        host.settle(1500);
        // Logging in at the rain coordinates, the weather click posts the district id the test
        // expects for them.
        assertEquals("440106", last("weather/v1/").getString("district_id"));
        assertTrue(host.texts().toString(), host.texts().contains("天气:大雨 气温:22℃"));
        goOnline(host, main);
        // Going online under heavy rain raises a dialog before anything else.
        assertNotNull(host.dialog()); // the bad-weather warning
        server.driver("10086").put("status", 0);
    }

    @Test
    public void useYoudouAndItsExplanation() throws Exception {
        AppHost host = host();
        MainActivity main = login(host);
        click(main, R.id.new_home_driver_info_youdou_rl);
        host.settle(500);
        assertTrue(host.texts().contains("确定使用优豆？"));
        host.tap("确定").settle(1500);
        // The server counts one use after the confirm dialog; the explanation then opens in a
        // notice detail screen.
        assertEquals(1, server.driver("10086").getIntValue("youdou_used"));
        assertEquals("使用优豆成功", toast());
        click(main, R.id.you_bean_deatil);
        host.settle(1500);
        assertTrue(host.current() instanceof NoticeDetailActivity);
    }

    @Test
    public void operatorAnnouncementPopup() throws Exception {
        // A row added to the announcement list before login makes the popup appear on the main
        // screen. Clearing the list in finally keeps other tests free of it.
        JSONArray rows = server.data().getJSONObject("lists").getJSONArray("get_dianxin_gonggao");
        JSONObject n = new JSONObject();
        n.put("img", ""); n.put("type", "1"); n.put("title", "电信公告"); n.put("url", server.baseUrl() + "/pages/gg.html");
        rows.add(n);
        try {
            AppHost host = host();
            login(host);
            assertNotNull(host.dialog());
            host.dialog().findViewById(R.id.img).performClick();
            host.settle(1000);
            // The web screen's class is matched by simple name; its url extra must be the row's
            // url, unchanged.
            assertEquals("WebViewActivity", host.current().getClass().getSimpleName());
            assertEquals(n.getString("url"), host.current().getIntent().getStringExtra("url"));
        } finally {
            rows.clear();
        }
    }

    @Test
    public void disabledClientShowsExpiredMessage() throws Exception {
        // Raising the server's minimum version to 2 makes login end on the expired message with
        // only an exit choice; finally puts back 1.
        server.data().getJSONObject("version").put("min", 2);
        try {
            AppHost host = host();
            login(host);
            assertTrue(host.texts().toString(), host.texts().contains("司机端版本已过期"));
            assertTrue(host.texts().contains("退出"));
        } finally {
            server.data().getJSONObject("version").put("min", 1);
        }
    }

    @Test
    public void updateFromMoreDownloadsTheServedFile() throws Exception {
        AppHost host = host();
        MainActivity main = login(host);
        click(main, R.id.setting_data);
        host.settle(1000);
        Activity more = host.current();
        assertTrue(more instanceof MoreActivity);
        click(more, R.id.more_update_rl);
        host.settle(1000);
        // With latest at 1 the check only toasts. Raising it to 2 makes the same click offer an
        // update.
        assertEquals("已是最新", toast());
        server.data().getJSONObject("version").put("latest", 2);
        try {
            click(more, R.id.more_update_rl);
            host.settle(1000);
            host.tap("立即更新").settle(2000);
            // host.outside collects intents that leave the app. The last one must be an APK
            // install whose file holds exactly the bytes the server serves for the path and
            // version 2.
            Intent install = host.outside.get(host.outside.size() - 1);
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(install.getData().getPath());
            assertEquals("/downloads/driver.apk version 2", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
        } finally {
            server.data().getJSONObject("version").put("latest", 1);
        }
    }

    @Test
    public void hotFixQueryFromMoreFindsNoPatch() throws Exception {
        AppHost host = host();
        MainActivity main = login(host);
        click(main, R.id.setting_data);
        host.settle(1000);
        Activity more = host.current();
        // The more screen shows "0" among its texts before the patch query.
        assertTrue(host.texts().contains("0"));
        click(more, R.id.hotfix_status_ll);
        host.tap("确定").settle(1000);
        // Confirming the query's dialog closes the more screen, and the main screen is current
        // again.
        assertTrue(more.isFinishing());
        assertSame(main, host.current());
    }

    @Test
    public void hotlineAndMyTelecom() throws Exception {
        AppHost host = host();
        MainActivity main = login(host);
        click(main, R.id.kefu_tv);
        host.settle(300);
        Intent dial = host.outside.get(host.outside.size() - 1);
        // The hotline opens the dialer with the fixed number. The second button opens a web page
        // whose openid is record 10086.
        assertEquals("tel:4000000000", dial.getDataString());
        click(main, R.id.my_phone);
        host.settle(300);
        Intent page = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().contains("dianxin_user.html?openid=10086"));
    }

    @Test
    public void noticesListMarkedReadOnOpen() throws Exception {
        AppHost host = host();
        MainActivity main = login(host);
        click(main, R.id.notice_rl);
        host.settle(1500);
        Activity notices = host.current();
        assertTrue(notices instanceof NoticeListActivity);
        List<String> t = host.texts();
        assertTrue(t.toString(), t.contains("春节期间订单补贴说明") && t.contains("系统升级公告"));
        // The list's first request asks for page "1".
        assertEquals("1", server.posted("notice_list").get(0).getString("page"));
        ((android.support.v7.widget.RecyclerView) notices.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.item_announcement).performClick();
        host.settle(1500);
        // Opening the first notice posts its id "1" as read; the server then marks it is_read 1
        // and a web screen shows it.
        assertEquals("1", last("notice_read_sign").getString("notice_id"));
        assertEquals(1, server.data().getJSONObject("lists").getJSONArray("notice_list").getJSONObject(0).getIntValue("is_read"));
        assertEquals("WebViewActivity", host.current().getClass().getSimpleName());
        // The first notice's is_read is set back to 2, so later tests start from that value rather
        // than the 1 this test left.
        server.data().getJSONObject("lists").getJSONArray("notice_list").getJSONObject(0).put("is_read", 2);
    }
}
