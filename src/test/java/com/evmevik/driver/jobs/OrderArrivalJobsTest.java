/*
 * Runs the driver app from order arrival to the trip start under Robolectric, against the shared
 * test server. loggedIn gives every test a fresh session as driver 8001, whom the server keeps as
 * record 10086. Orders are put on the server by assign and reach the app in one of three ways: the
 * position upload, a JPush broadcast, or an SMS broadcast. The push-order dialog is found by its
 * count_down view. Tests then accept, decline, arrive, wait, transfer or cancel, and check the
 * server's order state, posted bodies, toasts, notifications and the screen on top.
 */
package com.evmevik.driver.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.Spinner;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.AppHost;
import com.evmevik.driver.StandInServerTest;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.FirstEvent;
import com.evmevik.driver.z_new_entry.activity.cur_order.CurOrderActivity;
import com.evmevik.driver.z_new_entry.activity.cur_order.OrderCameraActivity;
import com.evmevik.driver.z_new_entry.activity.cur_order.UploadPhotosActivity2;
import com.evmevik.driver.z_new_entry.activity.cur_order.UserDriverListActivity;
import com.evmevik.driver.z_new_entry.activity.drive.DriveActivity;
import com.evmevik.driver.z_new_entry.activity.login.LoginActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.LotteryActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.RewardIncomeActivity;
import com.evmevik.driver.z_new_entry.activity.navi.BaiduBikeNaviActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.AlarmCenterActivity2;
import com.evmevik.driver.z_new_entry.activity.sidebar.MyEarningActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.SingleEliminationActivity;

/** An order arrives, is taken, and the driver goes to the customer. */
@RunWith(RobolectricTestRunner.class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING) // the position-upload test runs first, while the app's 10-s upload task is fresh
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderArrivalJobsTest extends StandInServerTest {

    /**
     * Gives each test a fresh login: app caches and order state are cleared, and orders left by
     * earlier tests are marked completed. The process list reports the app in front, and a GPS fix
     * comes both before login and after the main screen starts its location service.
     */
    private static AppHost loggedIn() throws Exception {
        // a fresh start: the app's cache and the back office's earlier orders are cleared
        com.evmevik.driver.z_new_entry.local_cache.LocalCache.INSTANCE.clear();
        com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel.INSTANCE.clear();
        com.evmevik.driver.z_new_entry.AppCacheManager.clearOrderProcessState();
        // Every order already on the server is closed, so the app sees only the order this test
        // assigns next.
        for (JSONObject old : server.orders()) old.put("state", "completed");
        // Every media source reports a length of 600000 ms and no preparation delay, so the app's
        // sounds can be prepared and played under Robolectric.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600000, 0));
        AppHost host = new AppHost().grantManifestPermissions().gpsFix(23.1291, 113.2644);
        // A one-entry process list holding only this app's process and package.
        android.app.ActivityManager.RunningAppProcessInfo proc = new android.app.ActivityManager.RunningAppProcessInfo(
                host.app.getPackageName(), android.os.Process.myPid(), new String[]{host.app.getPackageName()});
        proc.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND; // the app is in front
        shadowOf((android.app.ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(proc));
        Activity login = host.start(new Intent(host.app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.driver_sn_et)).setText("8001");
        ((EditText) login.findViewById(R.id.password_et)).setText("123456");
        // The agreement box is ticked before the login button is pressed.
        login.findViewById(R.id.agree_img).performClick();
        login.findViewById(R.id.login_bu).performClick();
        host.settle(4000);
        assertTrue(host.current() instanceof MainActivity);
        host.gpsFix(23.1291, 113.2644).settle(1000); // a fix for the location service the main screen started
        return host;
    }

    /** Gives driver 8001 an order from the pool; past=true puts its appointment a minute ago. */
    private static JSONObject assign(int pool, boolean past, String key, Object value) {
        JSONObject o = new JSONObject();
        o.putAll(server.data().getJSONArray("order_pool").getJSONObject(pool));
        if (past) o.put("yuyue_time", String.valueOf(System.currentTimeMillis() / 1000 - 60));
        if (key != null) o.put(key, value);
        return server.assignOrder("10086", o);
    }

    /** Gives driver 8001 an order and announces it by a push message of no type. */
    private static JSONObject pushed(AppHost host, int pool, boolean past, String key, Object value) throws Exception {
        JSONObject o = assign(pool, past, key, value);
        // The message holds only order_id, so the app treats it as a new-order push.
        jpush(host, "{\"order_id\":\"" + o.getString("order_id") + "\"}");
        return o;
    }

    /** The push-order dialog, while it shows. */
    private static Dialog orderDialog() {
        // Only a dialog that is still showing and has the count_down view counts; dismissed
        // dialogs stay in getShownDialogs.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.count_down) != null) return d;
        return null;
    }

    private static Dialog awaitOrderDialog(AppHost host) throws Exception {
        // Polls at most 30 × 500 ms = 15 s of app time, then fails the test if no dialog came.
        for (int i = 0; i < 30 && orderDialog() == null; i++) host.settle(500);
        assertNotNull("no push-order dialog", orderDialog());
        return orderDialog();
    }

    /** The order arrives through the position upload and the driver takes it: the current-order screen. */
    private static CurOrderActivity accepted(AppHost host) throws Exception {
        // The dialog's right button accepts; the cast below throws if the accept did not open the
        // current-order screen.
        awaitOrderDialog(host).findViewById(com.util.lib.R.id.right).performClick();
        host.settle(3000);
        return (CurOrderActivity) host.current();
    }

    private static CurOrderActivity arrived(AppHost host, JSONObject o) throws Exception {
        CurOrderActivity cur = accepted(host);
        // Arrival is sent to the server, and the test checks the server's state rather than the
        // screen.
        cur.findViewById(R.id.btn_arrive).performClick();
        host.settle(1500);
        assertEquals("arrived", state(o));
        return cur;
    }

    private static String state(JSONObject o) {
        return server.order(o.getString("order_id")).getString("state");
    }

    private static JSONObject last(String action) {
        List<JSONObject> l = server.posted(action);
        // Unlike the money tests' helper, this one returns null when the action was never posted;
        // a caller's getString then throws NullPointerException.
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private static void jpush(AppHost host, String message) throws Exception {
        // Sends the broadcast the JPush receiver listens for, with a blank title and content type.
        // MSG_ID comes from the message's hashCode, so two different messages get different ids in
        // practice.
        host.app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .putExtra("cn.jpush.android.MESSAGE", message).putExtra("cn.jpush.android.EXTRA", "{}")
                .putExtra("cn.jpush.android.TITLE", "").putExtra("cn.jpush.android.CONTENT_TYPE", "")
                .putExtra("cn.jpush.android.MSG_ID", "m" + message.hashCode()));
        // Every push is followed by 1.5 s of app time, so the reaction is done before the caller
        // checks it.
        host.settle(1500);
    }

    /** An SMS-DELIVER PDU (UCS2 text) from the given number, as the radio hands it to SMS_RECEIVED. */
    private static byte[] smsPdu(String from, String text) {
        // UTF_16BE gives two bytes per char, and that byte count is the user data length written
        // below.
        byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
        // Number digits are packed two per byte; an odd count is padded with F so the last byte is
        // full.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        b.write(0); b.write(4); b.write(from.length()); b.write(0x81);
        // Each pair is written with its digits swapped: "10690000" gives the bytes 0x01, 0x96,
        // 0x00, 0x00.
        for (int i = 0; i < digits.length(); i += 2)
            b.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        b.write(0); b.write(8);
        b.write(new byte[]{0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        b.write(ud.length);
        b.write(ud, 0, ud.length);
        return b.toByteArray();
    }

    /** The order notification (MyNotificationManager's id 60001), if it shows. */
    private static android.app.Notification orderNotification(AppHost host) {
        return shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(60001);
    }

    /**
     * The order is only assigned, with no push, so the dialog must come through the answer to the
     * app's position upload. Accepting sends accept "1", moves the order to accepted, and shows
     * both addresses. The call button dials the customer's number, and the navigation button opens
     * the bike navigation screen.
     */
    @Test
    public void a_positionUploadAnnouncesOrderAndAcceptingOpensCurrentOrder() throws Exception {
        AppHost host = loggedIn();
        JSONObject o = assign(0, false, null, null);
        Dialog d = awaitOrderDialog(host);
        JSONObject upload = last("submit_driver_position_batch");
        assertEquals(23.1291, upload.getJSONObject("current_position").getDoubleValue("latitude"), 0.01); // BD09
        // The server keeps the driver's uploaded longitude on the driver record; the looser 0.02
        // allows for the coordinate conversion.
        assertEquals(113.2644, server.driver("10086").getDoubleValue("longitude"), 0.02);
        List<String> shown = host.texts();
        assertTrue(shown.toString(), shown.contains("天河路 208 号") && shown.contains("珠江新城 花城大道 85 号"));

        d.findViewById(com.util.lib.R.id.right).performClick();
        host.settle(3000);
        assertTrue(host.current() instanceof CurOrderActivity);
        assertEquals("1", last("sure_order").getString("accept"));
        assertEquals("accepted", state(o));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("天河路 208 号", "珠江新城 花城大道 85 号")));

        host.current().findViewById(R.id.call).performClick();
        // The call button first asks for confirmation; the dial intent leaves the app and is
        // caught in host.outside.
        host.tap("确定").settle(1500);
        Intent dial = host.outside.get(host.outside.size() - 1);
        assertEquals("tel:17000002222", dial.getDataString());

        host.current().findViewById(R.id.navigation_img).performClick();
        host.settle(2000);
        assertTrue(host.current() instanceof BaiduBikeNaviActivity);
    }

    // ------------------------------------------------------------------ decline, countdown

    @Test
    public void declineTellsServerAndCountdownEndsInDecline() throws Exception {
        AppHost host = loggedIn();
        JSONObject o = pushed(host, 0, false, null, null);
        awaitOrderDialog(host).findViewById(com.util.lib.R.id.left).performClick();
        host.tap("确定").settle(2000);
        assertEquals("rejected", state(o));
        assertEquals("0", last("sure_order").getString("accept"));
        assertNull(orderDialog());

        // nobody answers: the countdown ends in a decline
        JSONObject o2 = pushed(host, 0, false, null, null);
        awaitOrderDialog(host);
        // Waits up to 40 s of app time for the countdown to close the dialog on its own.
        for (int i = 0; i < 40 && orderDialog() != null; i++) host.settle(1000);
        assertNull(orderDialog());
        assertEquals("rejected", state(o2));

        // an order that may not be declined: the server refuses, the dialog stays
        JSONObject o3 = pushed(host, 0, false, "can_reject", 0);
        awaitOrderDialog(host).findViewById(com.util.lib.R.id.left).performClick();
        host.tap("确定").settle(2000);
        assertEquals("assigned", state(o3));
        assertNotNull(orderDialog());
        assertEquals("此单不能拒单，请点击接单按钮", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ push message and SMS

    @Test
    public void pushMessageAndOrderSmsAnnounceOrder() throws Exception {
        AppHost host = loggedIn();
        JSONObject o = assign(0, false, null, null);
        jpush(host, "{\"order_id\":\"" + o.getString("order_id") + "\"}");
        assertNotNull(orderNotification(host));
        // its channel plays the order sound
        assertEquals("android.resource://" + host.app.getPackageName() + "/" + R.raw.order_inform, String.valueOf(((NotificationManager) host.app
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(orderNotification(host).getChannelId()).getSound()));
        awaitOrderDialog(host).findViewById(com.util.lib.R.id.left).performClick();
        host.tap("确定").settle(2000);
        assertEquals("rejected", state(o));

        JSONObject o2 = assign(1, false, "eq_type", 0);
        host.app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("format", "3gpp")
                .putExtra("pdus", new Object[]{smsPdu("10690000", "HLG新订单(" + o2.getString("order_id") + ")：北京路 步行街 南口")}));
        awaitOrderDialog(host);
        // The order dialog opens over the main screen, which stays on top.
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(host.texts().contains("北京路 步行街 南口"));
    }

    public static class Events {
        final List<FirstEvent> got = new java.util.ArrayList<>();
        @Subscribe public void on(FirstEvent e) { got.add(e); }
    }

    /**
     * Each typed push has its own reaction. Type 2, after the server has cancelled the order,
     * returns to the main screen with a toast and driver status 2. Types 5 and 8 show toasts, and
     * type 4 clears the order notification. Type 6 posts a FirstEvent with msg "6". Types 7, 9 and
     * 10 open the lottery, reward income and earnings screens, with type 10 going through a dialog
     * first.
     */
    @Test
    public void pushStatusMessages() throws Exception {
        AppHost host = loggedIn();
        JSONObject o = pushed(host, 0, false, null, null);
        accepted(host);
        server.order(o.getString("order_id")).put("state", "cancelled"); // the customer cancels
        jpush(host, "{\"type\":2}");
        host.settle(2000);
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(ShadowToast.showedToast("安代驾提醒您：您的订单已经被用户取消"));
        assertEquals(2, server.driver("10086").getIntValue("status"));

        jpush(host, "{\"type\":5}");
        assertTrue(ShadowToast.showedToast("安代驾提醒您：您的订单已经通过系统后台报单成功"));
        jpush(host, "{\"type\":4}");
        assertNull(orderNotification(host));
        jpush(host, "{\"type\":8}");
        assertTrue(ShadowToast.showedToast("安代驾提醒您：收款码支付失败"));
        Events events = new Events();
        // The subscriber is registered only around the type-6 push, so got.get(0) can only be the
        // event that push caused.
        EventBus.getDefault().register(events);
        jpush(host, "{\"type\":6}");
        EventBus.getDefault().unregister(events);
        assertEquals("6", events.got.get(0).getMsg());

        jpush(host, "{\"type\":7,\"content\":\"支付成功：88.00\",\"is_succeed\":\"1\"}");
        assertTrue(host.current() instanceof LotteryActivity);
        host.current().finish();
        host.settle(500);
        jpush(host, "{\"type\":9}");
        assertTrue(host.current() instanceof RewardIncomeActivity);
        host.current().finish();
        host.settle(500);
        jpush(host, "{\"type\":10}");
        host.tap("知道了").settle(1000);
        assertTrue(host.current() instanceof MyEarningActivity);
    }

    /**
     * The driving screen is reached, then up to 10 activities are finished to close the app. A new
     * host started at the login screen must restore the unfinished order and land on
     * DriveActivity.
     */
    @Test
    public void unfinishedOrderRestoredAtStart() throws Exception {
        AppHost host = loggedIn();
        JSONObject o = pushed(host, 0, true, null, null);
        CurOrderActivity cur = arrived(host, o);
        cur.findViewById(R.id.start_drive).performClick();
        host.tap("确定").settle(3000);
        assertTrue(host.current() instanceof DriveActivity);
        // the app is closed and started again
        for (int i = 0; i < 10 && host.current() != null && !host.current().isDestroyed(); i++) {
            host.current().finish();
            host.settle(300);
        }
        AppHost again = new AppHost().grantManifestPermissions().gpsFix(23.1291, 113.2644);
        again.start(new Intent(again.app, LoginActivity.class));
        again.settle(5000);
        assertTrue(String.valueOf(again.current()), again.current() instanceof DriveActivity);
    }

    /**
     * The appointment passed a minute ago, so waiting may start at once. After 3 s of app time the
     * timer must read 1 to 9 seconds, and starting the drive moves the order to started.
     */
    @Test
    public void arriveWaitAndStartDriving() throws Exception {
        AppHost host = loggedIn();
        JSONObject o = pushed(host, 0, true, null, null);
        CurOrderActivity cur = arrived(host, o);
        assertTrue(host.texts().contains("开始等待"));

        cur.findViewById(R.id.wait_time).performClick();
        host.tap("确定").settle(3000);
        assertTrue(host.texts().contains("结束等待"));
        String waited = ((android.widget.TextView) cur.findViewById(R.id.about_time)).getText().toString();
        assertTrue(waited, waited.matches("00:00:0[1-9]"));

        cur.findViewById(R.id.start_drive).performClick();
        host.tap("确定").settle(3000);
        assertEquals("started", state(o));
        assertTrue(host.current() instanceof DriveActivity);
    }

    /**
     * An empty yuyue_time must still let the driver arrive and start waiting.
     */
    @Test
    public void orderWithoutAppointmentTimeIsArrivedAtAndWaitedFor() throws Exception {
        AppHost host = loggedIn();
        JSONObject o = pushed(host, 0, false, "yuyue_time", "");
        CurOrderActivity cur = arrived(host, o);
        cur.findViewById(R.id.wait_time).performClick();
        host.tap("确定").settle(3000);
        assertTrue(host.texts().contains("结束等待"));
    }

    @Test
    public void arrivalAndWaitingRules() throws Exception {
        AppHost host = loggedIn();
        JSONObject o = pushed(host, 0, false, null, null); // appointment in ten minutes
        CurOrderActivity cur = arrived(host, o);
        cur.findViewById(R.id.wait_time).performClick();
        host.settle(500);
        assertTrue(host.texts().contains("预约时间还没到，暂时无法等候"));
        host.tap("我知道了");
        // the server refuses a second arrival
        cur.findViewById(R.id.btn_arrive).performClick();
        host.settle(1500);
        assertEquals("订单状态为arrived，不能arrived", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A first upload with no photo only prompts. A photo taken through the camera screen is then
     * uploaded, and the server keeps it as photo "1" with its file. A second visit offers no photo
     * again, so it prompts once more.
     */
    @Test
    public void carPhotosUploaded() throws Exception {
        AppHost host = loggedIn();
        JSONObject o = pushed(host, 0, true, null, null);
        CurOrderActivity cur = arrived(host, o);
        cur.findViewById(R.id.upload_car_photo_tv).performClick();
        host.settle(1000);
        Activity photos = host.current();
        assertTrue(photos instanceof UploadPhotosActivity2);
        photos.findViewById(R.id.recheck_btn).performClick();
        host.settle(500);
        assertTrue(host.texts().contains("请先拍摄至少一张照片"));
        host.tap("我知道了");

        photos.findViewById(R.id.car_before_img).performClick();
        host.settle(1000);
        Activity camera = host.current();
        assertTrue(camera instanceof OrderCameraActivity);
        SurfaceView preview = camera.findViewById(R.id.camera_surface);
        // Robolectric never creates the preview surface on its own, so each registered callback is
        // told it was created before a picture is taken.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
            cb.surfaceCreated(shadowOf(preview).getFakeSurfaceHolder()); // the device opens the surface
        camera.findViewById(R.id.camera_take).performClick();
        host.settle(1000);
        camera.findViewById(R.id.camera_result_ok).performClick();
        host.settle(1000);
        // Confirming the picture closes the camera screen and returns to the same photo screen
        // instance.
        assertSame(photos, host.current());
        photos.findViewById(R.id.recheck_btn).performClick();
        host.settle(3000);
        assertTrue(host.texts().contains("上传图片成功!"));
        String kept = server.order(o.getString("order_id")).getJSONObject("photos").getString("1");
        assertTrue(server.files().containsKey(kept));
        // uploaded photos are not offered again
        host.tap("我知道了").settle(1000);
        cur.findViewById(R.id.upload_car_photo_tv).performClick();
        host.settle(1000);
        host.current().findViewById(R.id.recheck_btn).performClick();
        host.settle(500);
        assertTrue(host.texts().contains("请先拍摄至少一张照片"));
    }

    /**
     * turn_status "1" allows transfer, and the driver list shows distances in kilometres. The
     * chosen driver and typed reason move the order to transferred to 10087, send the reason in
     * driver_redeploy_list, and leave the driver on the main screen with status 0.
     */
    @Test
    public void transferOrderToAnotherDriver() throws Exception {
        AppHost host = loggedIn();
        JSONObject o = pushed(host, 0, false, "turn_status", "1");
        accepted(host).findViewById(R.id.transferOrder_img).performClick();
        host.settle(3000);
        Activity list = host.current();
        assertTrue(list instanceof UserDriverListActivity);
        assertTrue(host.texts().contains("李师傅"));
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.trim().matches("\\d\\.\\d{1,2}KM"))); // kilometres, not metres
        list.findViewById(R.id.transfer_order_bt).performClick();
        ((EditText) host.dialog().findViewById(R.id.card_num)).setText("车坏了");
        host.dialog().findViewById(com.util.lib.R.id.right).performClick();
        host.settle(3000);
        JSONObject kept = server.order(o.getString("order_id"));
        assertEquals("transferred", kept.getString("state"));
        assertEquals("10087", kept.getString("transferred_to"));
        assertEquals("车坏了", last("driver_redeploy_list").getString("reason"));
        assertTrue(host.current() instanceof MainActivity);
        assertEquals(0, server.driver("10086").getIntValue("status"));
    }

    /**
     * With turn_status "0" the transfer button only shows a toast and the current-order screen
     * stays.
     */
    @Test
    public void orderThatMayNotBeTransferred() throws Exception {
        AppHost host = loggedIn();
        pushed(host, 0, false, "turn_status", "0");
        accepted(host).findViewById(R.id.transferOrder_img).performClick();
        host.settle(500);
        assertTrue(host.current() instanceof CurOrderActivity);
        assertEquals("该订单不能转单！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Spinner position 3 picks the reason type. With the text empty the server refuses and the
     * screen stays. With text typed the order becomes destroyed, the spinner's item is stored as
     * revoke_type, and the text as revoke_reason.
     */
    @Test
    public void cancelOrderWithChosenReason() throws Exception {
        AppHost host = loggedIn();
        JSONObject o = pushed(host, 0, false, null, null);
        accepted(host);
        host.tap("销单").settle(1000);
        Activity cancel = host.current();
        assertTrue(cancel instanceof SingleEliminationActivity);
        ((Spinner) cancel.findViewById(R.id.spinner_single)).setSelection(3);
        host.settle(300);
        // no reason typed: the server refuses and the screen stays
        cancel.findViewById(R.id.single_elimination).performClick();
        host.tap("确定").settle(1500);
        assertSame(cancel, host.current());
        assertEquals("请填写销单原因", ShadowToast.getTextOfLatestToast());

        ((EditText) cancel.findViewById(R.id.edit_single)).setText("客户联系不上");
        cancel.findViewById(R.id.single_elimination).performClick();
        host.tap("确定").settle(3000);
        JSONObject revoke = server.order(o.getString("order_id")).getJSONObject("revoke");
        assertEquals("destroyed", state(o));
        assertEquals("亲友来电", revoke.getString("revoke_type"));
        assertEquals("客户联系不上", revoke.getString("revoke_reason"));
        assertTrue(host.current() instanceof MainActivity);
    }

    /**
     * The alarm screen dials 110 after the 拨打 confirmation. The driver's position is stored under
     * police on the driver record, and the order gains a police_sms value.
     */
    @Test
    public void emergencyAlarmSendsPositionAndSms() throws Exception {
        AppHost host = loggedIn();
        JSONObject o = pushed(host, 0, true, null, null);
        arrived(host, o).findViewById(R.id.police_bt).performClick();
        host.settle(1000);
        Activity alarm = host.current();
        assertTrue(alarm instanceof AlarmCenterActivity2);
        alarm.findViewById(R.id.recheck_btn).performClick();
        host.tap("拨打").settle(2000);
        assertEquals("tel:110", host.outside.get(host.outside.size() - 1).getDataString());
        JSONObject police = server.driver("10086").getJSONObject("police");
        assertEquals(23.1291, police.getDoubleValue("latitude"), 0.01); // BD09
        assertNotNull(server.order(o.getString("order_id")).getString("police_sms"));
    }
}
