package com.evmevik.driver.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.evmevik.driver.AppHost;
import com.evmevik.driver.StandInServerTest;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.activity.cur_order.CurOrderActivity;
import com.evmevik.driver.z_new_entry.activity.cur_order.NextOrderActivity;
import com.evmevik.driver.z_new_entry.activity.login.LoginActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.CustomCaptureActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.ScanCodeOrderActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.ScanOrderDataAddressActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.ScanOrderRecordActivity;

import java.util.List;

/** Orders the driver creates: self-created order (phone / driver QR), merchant-QR order and its records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreatedOrderJobsTest extends StandInServerTest {

    /** The app's objects outlive a test: forget the self-created order and free the driver, as a fresh start would have them. */
    @After
    public void forget() {
        // DrivingModel.INSTANCE is one object for the whole JVM, so a self-created order left here
        // would still be seen by the next test's screens.
        DrivingModel.INSTANCE.clear();
        // selfCreatedOrderByPhoneRunsAsAnOrder expects this status to become "1" when the create
        // screen opens, which only holds if every test starts from 0.
        server.driver("10086").put("status", 0);
    }

    /** Logs 8001 in through the login screen; returns the main screen. */
    static Activity login(AppHost host) throws Exception {
        Activity login = host.start(new Intent(host.app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.driver_sn_et)).setText("8001");
        ((EditText) login.findViewById(R.id.password_et)).setText("123456");
        // The agreement box is ticked before the login button is tapped, the order a user follows.
        login.findViewById(R.id.agree_img).performClick();
        login.findViewById(R.id.login_bu).performClick();
        // Both must hold: the check waits for the driver's name as well as MainActivity, so the
        // caller never gets a main screen whose driver data is not in yet.
        until(host, () -> host.current() instanceof MainActivity && host.texts().contains("王师傅"));
        return host.current();
    }

    /** Runs the app until done holds (network replies come on other threads), at most about 15 s. */
    static void until(AppHost host, java.util.function.BooleanSupplier done) throws Exception {
        // 60 rounds of 250 ms make the 15 s. The loop stops as soon as done is true and returns
        // silently on timeout, so callers assert the outcome themselves.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) host.settle(250);
    }

    /** The self-create button on the main screen opens the create-order screen. */
    private static NextOrderActivity openCreateOrder(AppHost host) throws Exception {
        Activity main = login(host);
        // A new fix after login, with 1 s to take it, gives the app a location before the
        // self-create button is tapped.
        host.gpsFix(23.1291, 113.2644).settle(1000); // the device's next fix
        main.findViewById(R.id.new_home_bottom_new_order_ll).performClick();
        until(host, () -> host.current() instanceof NextOrderActivity);
        return (NextOrderActivity) host.current();
    }

    @Test
    public void selfCreatedOrderByPhoneRunsAsAnOrder() throws Exception {
        AppHost host = new AppHost().grantManifestPermissions().gpsFix(23.1291, 113.2644);
        NextOrderActivity next = openCreateOrder(host);
        // Opening the create screen is enough for the server to record driver 10086 as busy.
        assertEquals("1", server.driver("10086").getString("status"));
        next.findViewById(R.id.refresh_tv).performClick(); // the driver's QR for the customer to scan
        // Waits until at least one driver_qrcode request has reached the server.
        until(host, () -> !server.posted("driver_qrcode").isEmpty());
        assertEquals("10086", last("driver_qrcode").getString("driver_id"));
        next.findViewById(R.id.qr_code_tv).performClick(); // to the phone form
        host.settle(500);
        ((EditText) next.findViewById(R.id.new_order_dialog_number_et)).setText("13912345678");
        next.findViewById(R.id.btn_order_next).performClick();
        until(host, () -> host.current() instanceof CurOrderActivity);
        assertTrue(host.current() instanceof CurOrderActivity);
        // The newest order the server holds is the one this test just created.
        JSONObject order = server.orders().get(server.orders().size() - 1);
        assertEquals("13912345678", order.getString("user_phone"));
        assertEquals("accepted", order.getString("state"));
        order.put("state", "completed"); // the order is done: the next test starts from a free driver
        server.driver("10086").put("status", 0);
    }

    @Test
    public void selfCreatedOrderRules() throws Exception {
        AppHost host = new AppHost().grantManifestPermissions().gpsFix(23.1291, 113.2644);
        NextOrderActivity next = openCreateOrder(host);
        next.findViewById(R.id.qr_code_tv).performClick();
        host.settle(500);
        // Earlier create_order posts are counted so the later checks measure only what this test
        // sends.
        int calls = server.posted("create_order").size();
        for (String phone : new String[]{"", "1391234567"}) { // empty, 10 digits: not sent
            ((EditText) next.findViewById(R.id.new_order_dialog_number_et)).setText(phone);
            next.findViewById(R.id.btn_order_next).performClick();
            // Each attempt gets 1.5 s so that any request the app would send has time to arrive
            // before the count is compared.
            host.settle(1500);
        }
        // Neither the empty number nor the 10-digit one produced a create_order request.
        assertEquals(calls, server.posted("create_order").size());
        ((EditText) next.findViewById(R.id.new_order_dialog_number_et)).setText("23912345678"); // refused by the server
        next.findViewById(R.id.btn_order_next).performClick();
        // This 11-digit number passes the app's own check and is sent, so the toast comes only
        // after the server's refusal.
        until(host, () -> "自建单失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(calls + 1, server.posted("create_order").size());
        assertEquals("自建单失败", ShadowToast.getTextOfLatestToast());
        // After a refusal the driver stays on the same form instance to correct the number.
        assertSame(next, host.current());
    }

    /** Main screen → scanner (offline: confirm) → the merchant's QR → order form. */
    private static ScanCodeOrderActivity scan(AppHost host, Activity main, String text) throws Exception {
        // One second lets the main screen finish its start-up work before the scanner is opened.
        host.settle(1000);
        main.findViewById(R.id.new_home_driver_info_gps_rl).performClick();
        until(host, () -> host.dialog() != null);
        // The driver is offline here, so a confirm dialog comes first; "继续" goes on to the
        // scanner.
        host.tap("继续");
        until(host, () -> host.current() instanceof CustomCaptureActivity);
        ((CustomCaptureActivity) host.current()).onScanned(text);
        // Either a dialog appears (a code that is refused) or the merchant's address loads on the
        // order form.
        until(host, () -> host.dialog() != null || host.texts().contains("越秀区 中山五路 33 号"));
        // Returns null when the scan did not land on the order form; scanOrderRules relies on this
        // for a non-merchant code.
        return host.current() instanceof ScanCodeOrderActivity ? (ScanCodeOrderActivity) host.current() : null;
    }

    @Test
    public void scanMerchantQrOrdersDriverForCustomer() throws Exception {
        AppHost host = new AppHost().grantManifestPermissions().gpsFix(23.1291, 113.2644);
        // The sid in the scanned link, 301, is the merchant id that later comes back as seller_id.
        ScanCodeOrderActivity order = scan(host, login(host), "http://m.example/s?r=sj&sid=301");
        assertTrue(host.texts().contains("越秀区 中山五路 33 号"));
        order.findViewById(R.id.order_end_address).performClick();
        // Waits for the address picker to show at least one row, since its rows arrive after the
        // screen opens.
        until(host, () -> host.current() instanceof ScanOrderDataAddressActivity
                && ((RecyclerView) host.current().findViewById(R.id.recyclerView)).getChildCount() > 0);
        Activity picker = host.current();
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        // The first row's name is kept to check that the order form shows the picked place.
        String place = ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.name_txt)).getText().toString();
        rows.getChildAt(0).findViewById(R.id.rl_listview_item).performClick();
        host.settle(500);
        // Robolectric does not hand the picker's result back by itself, so the form receives it
        // against the request it started.
        shadowOf(order).receiveResult(shadowOf(order).peekNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(host.texts().contains(place));
        ((EditText) order.findViewById(R.id.order_phone)).setText("13977770000");
        order.findViewById(R.id.call_driver).performClick();
        // The order call ends with a dialog; its text tells success from failure.
        until(host, () -> host.dialog() != null);
        assertTrue(host.texts().contains("下单成功"));
        JSONObject sent = last("seller_make_order");
        assertEquals("301", sent.getString("seller_id"));
        assertEquals("13977770000", sent.getString("user_phone"));
        // The picked place is sent as the destination's coordinates.
        assertFalse(sent.getString("dis_latitude").isEmpty());
        host.tap("我知道了");
        host.settle(1000);
        host.tap("下单记录");
        until(host, () -> host.current() instanceof ScanOrderRecordActivity && host.texts().contains("13977770000"));
        assertTrue(host.current() + " " + host.texts(), host.current() instanceof ScanOrderRecordActivity);
        assertTrue(host.texts().toString(), host.texts().contains("13977770000"));
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.matches(java.time.LocalDate.now() + " \\d\\d:\\d\\d"))); // the new record's time
    }

    @Test
    public void scanOrderRules() throws Exception {
        AppHost host = new AppHost().grantManifestPermissions().gpsFix(23.1291, 113.2644);
        // A user's QR is refused: scan returns null and the refusal dialog shows.
        assertNull(scan(host, login(host), "http://m.example/u?r=user&uid=5")); // not a merchant's QR
        assertTrue(host.texts().contains("二维码识别失败，该功能只支持商家二维码下单"));
        host.tap("我知道了");
        host.settle(500);
        // Starting the form straight from an intent with sid 301 skips the scanner for the
        // phone-number case.
        ScanCodeOrderActivity order = (ScanCodeOrderActivity) host.start(new Intent(host.app, ScanCodeOrderActivity.class).putExtra("sid", "301"));
        until(host, () -> host.texts().contains("越秀区 中山五路 33 号"));
        ((EditText) order.findViewById(R.id.order_phone)).setText("123"); // refused by the server
        order.findViewById(R.id.call_driver).performClick();
        // The refusal comes back as a dialog, not a toast as on the self-create form.
        until(host, () -> host.dialog() != null);
        assertTrue(host.texts().contains("手机号格式不正确"));
    }

    /**
     * Gives the newest recorded post of action; with none, it fails with the server's full call
     * log to show what was sent instead.
     */
    private static JSONObject last(String action) {
        List<JSONObject> l = server.posted(action);
        assertFalse(action + " not called: " + server.calls(), l.isEmpty());
        return l.get(l.size() - 1);
    }
}
