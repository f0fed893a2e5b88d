package com.evmevik.driver.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.CustomMessage;

import com.evmevik.driver.AppHost;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.AppCacheManager;
import com.evmevik.driver.z_new_entry.activity.charge.AddCardActivity;
import com.evmevik.driver.z_new_entry.activity.charge.AlterDialogActivity;
import com.evmevik.driver.z_new_entry.activity.charge.ChargeActivity;
import com.evmevik.driver.z_new_entry.activity.charge.EnterprisOrderActivity;
import com.evmevik.driver.z_new_entry.activity.charge.OrderMoneyCodeActivity;
import com.evmevik.driver.z_new_entry.activity.charge.OrderPerfectInfoActivity;
import com.evmevik.driver.z_new_entry.activity.drive.DriveActivity;
import com.evmevik.driver.z_new_entry.activity.drive.bean.DecOrderBean;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.activity.drive.model.RegionFenceLoader;
import com.evmevik.driver.z_new_entry.activity.drive.util.ChargeCountUtil;
import com.evmevik.driver.z_new_entry.activity.login.LoginActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.LotteryActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.RewardIncomeActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.StandardBean;
import com.evmevik.driver.z_new_entry.activity.sidebar.SubmitOrderActivity;
import com.evmevik.driver.z_new_entry.receiver.JpushReceiver;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DriveChargeJobsTest {
    private static final double LAT = 23.1291, LNG = 113.2644;
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start().setSystemProperties();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static AppHost host() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return new AppHost().grantManifestPermissions().gpsFix(LAT, LNG);
    }

    /** Logs in through the login screen; the main screen then restores the order the app kept. */
    private static Activity login(AppHost host) throws Exception {
        return login(host, true);
    }

    private static Activity login(AppHost host, boolean restores) throws Exception {
        android.provider.Settings.System.putString(host.app.getContentResolver(), "android_id", "robolectric-device");
        Activity login = host.start(new Intent(host.app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.driver_sn_et)).setText("8001");
        ((EditText) login.findViewById(R.id.password_et)).setText("123456");
        login.findViewById(R.id.agree_img).performClick();
        login.findViewById(R.id.login_bu).performClick();
        // the main screen, then the screen of the order it restores
        for (int i = 0; i < (restores ? 20 : 6) && (i < 6 || host.current() instanceof MainActivity) && !(host.current() instanceof ChargeActivity); i++) host.settle(1000);
        host.settle(1000);
        return host.current();
    }

    /** An order of the server, accepted and started by this driver, kept by the app in {@code preOrderState}. */
    private static JSONObject keptOrder(JSONObject order, int preOrderState) {
        if (order == null) order = JSON.parseObject("{user_phone:'13911112222',link_phone:'13911112222',latitude:'23.131200',"
                + "longitude:'113.270100',address:'天河路 208 号',dis_address:'珠江新城 花城大道 85 号',wxpay:1,eq_type:0,money:'39',"
                + "add_money:'0',activity_money:0,only_pay_by_cash:'0',order_from_name:'电话下单'}");
        JSONObject o = server.assignOrder("10086", order);
        long now = System.currentTimeMillis() / 1000;
        o.put("state", preOrderState == 6 ? "accepted" : "started");
        o.put("sure_order", 1);
        o.put("begion_time", now - 600);
        server.driver("10086").put("status", 1);
        AppCacheManager.setOrderData(JSON.parseObject(o.toJSONString(), OrderBean.class));
        DrivingModel.INSTANCE.savePreOrderState(preOrderState);
        DrivingModel.INSTANCE.saveStartDriveTime((int) now - 600);
        DrivingModel.INSTANCE.saveOrderStartAddress(o.getString("address"));
        return o;
    }

    /** A GPS fix of the device at the given place and time (ms). */
    private static void fix(AppHost host, double lat, double lng, long time) throws Exception {
        LocationManager lm = (LocationManager) host.app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5f);
        l.setTime(time);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
        host.settle(1200);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void push(AppHost host, String json) throws Exception {
        CustomMessage m = new CustomMessage();
        m.message = json;
        new JpushReceiver().onMessage(host.app, m);
        host.settle(1500);
    }

    /** What the app posted before it stopped: the end of metering (daijia_end) of the kept order. */
    private static void endedOnServer(String orderId, String km) throws Exception {
        String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest("123456".getBytes())));
        String token = JSON.parseObject(post("driver_login", "driver_sn=8001&password=" + md5, null)).getJSONObject("data").getString("token");
        post("daijia_end", "order_id=" + orderId + "&kilometres=" + km + "&wait_time=0&end_time=" + System.currentTimeMillis() / 1000, token);
    }

    private static String post(String action, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + StandInServer.API + action).openConnection();
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void driveWithFareCounterEndMeteringAndSettleInCash() throws Exception {
        AppHost host = host();
        JSONObject o = keptOrder(null, 3);
        String id = o.getString("order_id");
        DriveActivity drive = (DriveActivity) login(host);
        // I11, I10: the charging standard and the region fence are loaded before driving on
        assertFalse(server.posted("get_charging_standard").isEmpty());
        assertFalse(server.posted("get_region_fence").isEmpty());
        assertFalse(RegionFenceLoader.INSTANCE.getFences().isEmpty());
        assertTrue(RegionFenceLoader.INSTANCE.checkPointInFence(LAT, LNG));
        assertFalse(RegionFenceLoader.INSTANCE.checkPointInFence(24.0, LNG));

        long t = System.currentTimeMillis();
        for (int i = 1; i <= 6; i++) fix(host, LAT + i * 0.0015, LNG, t + i * 10000);
        // a fix 100 km away 10 s later, outside the region fence, is a jump, not a drive
        fix(host, LAT + 0.9, LNG, t + 70000);
        // wait for the customer, then drive off: the wait ends by itself after 200 m
        drive.findViewById(R.id.count_wait).performClick();
        host.tap("确定").settle(3000);
        assertEquals("结束等候", text(drive, R.id.count_wait));
        for (int i = 7; i <= 12; i++) fix(host, LAT + i * 0.0015, LNG, t + i * 10000 + 60000);
        assertEquals("开始等候", text(drive, R.id.count_wait));
        double km = Double.parseDouble(text(drive, R.id.count_km));
        assertTrue("distance " + km, km > 1.5 && km < 2.2);
        assertEquals("39.00", text(drive, R.id.count_mn));

        // C9: end metering, the track and the trip go to the server, the charge screen opens
        drive.findViewById(R.id.count_start).performClick();
        host.tap("确定").settle(9000);
        assertTrue(host.current() instanceof ChargeActivity);
        JSONObject kept = server.order(id);
        assertEquals("ended", kept.getString("state"));
        assertEquals(km, Double.parseDouble(server.posted("daijia_end").get(0).getString("kilometres")), 0.001);
        assertTrue(kept.getJSONArray("track").stream().anyMatch(p -> ((JSONObject) p).getBooleanValue("is_circle")));
        assertTrue(host.texts().contains("41.00元"));

        // D1: cash, report; D5: vehicle info, back to the main screen free
        ChargeActivity charge = (ChargeActivity) host.current();
        charge.findViewById(R.id.quit_btn).performClick();
        host.tap("确定").settle(3000);
        assertEquals("1", server.order(id).getString("pay_method"));
        Activity info = host.current();
        assertTrue(info instanceof OrderPerfectInfoActivity);
        info.findViewById(R.id.finish_btn).performClick();
        host.settle(300);
        assertEquals("车牌号不能为空，请填写完整后提交", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.car_num)).setText("粤A12345");
        ((EditText) info.findViewById(R.id.car_type)).setText("大众朗逸");
        ((EditText) info.findViewById(R.id.other_detail)).setText("白色 自动挡");
        info.findViewById(R.id.finish_btn).performClick();
        host.settle(4000);
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("completed", server.order(id).getString("state"));
        assertEquals("粤A12345", server.order(id).getString("car_number"));
        assertEquals(2, server.driver("10086").getIntValue("status"));
        assertFalse(DrivingModel.INSTANCE.hasActiveOrder());
    }

    @Test
    public void settleWithTrialCardCorrectedMileageAndQrCode() throws Exception {
        AppHost host = host();
        JSONObject o = keptOrder(null, 5);
        String id = o.getString("order_id");
        DecOrderBean dec = new DecOrderBean();
        dec.setMoney("39.00");
        dec.setDriveDistance("12.00");
        dec.setWaitTime("0");
        dec.setStartTime(String.valueOf(System.currentTimeMillis() / 1000 - 600));
        AppCacheManager.setDecOrderBean(dec);
        endedOnServer(id, "12.00");
        // the app restarts: after login the main screen brings back the charge screen of the kept order
        ChargeActivity charge = (ChargeActivity) login(host);
        assertEquals("81.00元", text(charge, R.id.all_money_count));

        // D3: a trial card, checked by the server
        charge.findViewById(R.id.add_feel_card).performClick();
        host.settle(500);
        Activity card = host.current();
        assertTrue(card instanceof AddCardActivity);
        ((EditText) card.findViewById(R.id.card_num)).setText("TY2024001");
        ((EditText) card.findViewById(R.id.card_psd)).setText("0000");
        card.findViewById(R.id.btn_confirm).performClick();
        host.settle(1500);
        assertSame(card, host.current());
        ((EditText) card.findViewById(R.id.card_psd)).setText("8888");
        card.findViewById(R.id.btn_confirm).performClick();
        host.settle(1500);
        assertSame(charge, host.current());
        assertEquals("-20元", text(charge, R.id.experience_card_count));
        assertEquals("61.00", text(charge, R.id.paymoney));

        // D2: the driver corrects the mileage to 25 km; the server prices it again
        charge.findViewById(R.id.shuoming).performClick();
        host.settle(500);
        Activity alter = host.current();
        assertTrue(alter instanceof AlterDialogActivity);
        ((EditText) alter.findViewById(R.id.driver_distance)).setText("25");
        alter.findViewById(R.id.btn_confirm).performClick();
        host.settle(2000);
        // the server suggests 40 return fee for 25 km; the driver keeps 20
        host.tap("继续报单").settle(500);
        assertSame(charge, host.current());
        assertEquals("25.00", server.posted("estimateKM").get(0).getString("kilometres"));
        assertEquals("79.00元", text(charge, R.id.all_money_count));
        assertEquals("59.00", text(charge, R.id.paymoney));

        // D1 + D4: QR code, the server's code shown, paid when the payment push comes
        charge.findViewById(R.id.declaration_reweima_rl).performClick();
        host.settle(300);
        charge.findViewById(R.id.quit_btn).performClick();
        host.tap("确定").settle(3000);
        JSONObject kept = server.order(id);
        assertEquals("4", kept.getString("pay_method"));
        assertEquals("9001", server.posted("report_order").get(0).getString("experience_card_id"));
        assertEquals("25.0", server.posted("report_order").get(0).getString("kilometres"));
        assertTrue(host.current() instanceof OrderMoneyCodeActivity);
        assertEquals("59.00", kept.getString("qr_price"));
        assertTrue(host.texts().contains("59.00元"));
        push(host, "{\"type\":7,\"content\":\"支付成功：59.00\",\"is_succeed\":\"1\"}");
        assertTrue(host.texts().contains("已收款59.00元"));
        host.tap("知道了").settle(1000);

        // D5 then D8: vehicle info, the main screen and its lottery popup; a reward push
        Activity info = host.current();
        assertTrue(info instanceof OrderPerfectInfoActivity);
        ((EditText) info.findViewById(R.id.car_num)).setText("粤B54321");
        ((EditText) info.findViewById(R.id.car_type)).setText("丰田凯美瑞");
        ((EditText) info.findViewById(R.id.other_detail)).setText("黑色 自动挡");
        info.findViewById(R.id.finish_btn).performClick();
        host.settle(4000);
        assertEquals("completed", server.order(id).getString("state"));
        assertTrue(host.current() instanceof LotteryActivity);
        assertTrue(host.texts().contains("59.00元"));
        host.current().findViewById(R.id.delete_view).performClick();
        host.settle(1000);
        push(host, "{\"type\":9}");
        assertTrue(host.current() instanceof RewardIncomeActivity);
    }

    @Test
    public void enterpriseOrderIsReported() throws Exception {
        AppHost host = host();
        JSONObject e = new JSONObject();
        e.put("eq_type", 1);
        e.put("address", "北京路 步行街 南口");
        e.put("dis_address", "华南理工大学 正门");
        e.put("money", "59");
        e.put("remarks", "企业用车");
        String id = keptOrder(e, 6).getString("order_id");
        Activity report = login(host);
        assertTrue(report instanceof EnterprisOrderActivity);
        assertEquals("北京路 步行街 南口", text(report, R.id.order_new_address));
        assertEquals("59", text(report, R.id.order_new_juli));
        report.findViewById(R.id.right).performClick();
        assertEquals("请填写车牌号码", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.car_num)).setText("粤A88888 ");
        ((EditText) report.findViewById(R.id.car_type)).setText("别克GL8");
        ((EditText) report.findViewById(R.id.other_detail)).setText("银色");
        report.findViewById(R.id.right).performClick();
        host.tap("确定").settle(4000);
        assertEquals("completed", server.order(id).getString("state"));
        assertEquals("粤A88888", server.order(id).getString("license_plate"));
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void unreportedOrderIsReportedByHand() throws Exception {
        AppHost host = host();
        Activity main = login(host, false);
        main.findViewById(R.id.history_order).performClick();
        host.settle(3000);
        host.tap("报单订单").settle(2000);
        SubmitOrderActivity submit = (SubmitOrderActivity) host.current();
        submit.findViewById(R.id.btn_declaration).performClick();
        assertEquals("请输入出发时间", ShadowToast.getTextOfLatestToast());
        submit.findViewById(R.id.out_time).performClick();
        host.tap("确定").settle(300);
        ((EditText) submit.findViewById(R.id.count_km)).setText("12.3");
        ((EditText) submit.findViewById(R.id.wait_time)).setText("40");
        // 39 (10 km) + 20 (the next 20 km) + one started 30-minute wait block after 30 free minutes + 20 return fee past 10 km
        assertEquals("99.00", text(submit, R.id.count_money));
        submit.findViewById(R.id.btn_declaration).performClick();
        host.settle(5000);
        assertTrue(host.current() instanceof ChargeActivity);
        JSONObject kept = server.order("40011");
        assertEquals("ended", kept.getString("state"));
        assertEquals("12.3", kept.getString("kilometres"));
        assertEquals("2400", server.posted("daijia_end").get(server.posted("daijia_end").size() - 1).getString("wait_time"));
        assertTrue(host.texts().contains("101.00元"));
    }

    /** A self-created order ended and nothing is active: the main screen opens the next-order screen. */
    @Test
    public void nextOrderScreenAfterSelfCreatedOrder() throws Exception {
        AppHost host = host();
        DrivingModel.INSTANCE.setSelfCreateOrder();
        login(host, false);
        assertTrue(host.current() instanceof com.evmevik.driver.z_new_entry.activity.cur_order.NextOrderActivity);
    }

    /** The fare the customer pays: distance tiers, waiting blocks, return fee and the periods of the day. */
    @Test
    public void fareRules() throws Exception {
        StandardBean s = JSON.parseObject("{charge_type:1,first_km:10,first_km_charging:39,second_km:20,second_km_charging:20,"
                + "third_to_end_km:10,third_to_end_km_charging:20,start_wait_min:30,every_wait_min:30,every_wait_money:20,"
                + "backmoney_type:1,backmoney_km:10,backmoney_every_km:10,backmoney_every_money:20,max_backmoney_money:50}", StandardBean.class);
        assertFee("39", ChargeCountUtil.INSTANCE.getTaxiFee(s, 10.0, 0));
        assertFee("59", ChargeCountUtil.INSTANCE.getTaxiFee(s, 10.01, 0));
        assertFee("59", ChargeCountUtil.INSTANCE.getTaxiFee(s, 30.0, 0));
        assertFee("79", ChargeCountUtil.INSTANCE.getTaxiFee(s, 30.01, 0));
        assertFee("79", ChargeCountUtil.INSTANCE.getTaxiFee(s, 40.0, 0));
        assertFee("99", ChargeCountUtil.INSTANCE.getTaxiFee(s, 40.01, 0));
        assertFee("0", ChargeCountUtil.INSTANCE.getWaitingTimeFee(s, 1799));
        assertFee("0", ChargeCountUtil.INSTANCE.getWaitingTimeFee(s, 1800));
        assertFee("20", ChargeCountUtil.INSTANCE.getWaitingTimeFee(s, 1801));
        assertFee("20", ChargeCountUtil.INSTANCE.getWaitingTimeFee(s, 3600));
        assertFee("40", ChargeCountUtil.INSTANCE.getWaitingTimeFee(s, 3601));
        assertFee("0", ChargeCountUtil.INSTANCE.getReturnFee(s, 10.0, BigDecimal.ZERO));
        assertFee("20", ChargeCountUtil.INSTANCE.getReturnFee(s, 10.5, BigDecimal.ZERO));
        assertFee("50", ChargeCountUtil.INSTANCE.getReturnFee(s, 60.0, BigDecimal.ZERO));
        // billed by time: the tiers are minutes
        s.setCharge_type(0);
        assertFee("39", ChargeCountUtil.INSTANCE.getTaxiFee(s, 99, 600));
        assertFee("59", ChargeCountUtil.INSTANCE.getTaxiFee(s, 99, 601));
        s.setCharge_type(1);
        // the order's additional charge joins the total
        OrderBean order = new OrderBean();
        order.setAdditional_charge(10);
        AppCacheManager.setOrderData(order);
        assertFee("89", ChargeCountUtil.INSTANCE.getTotalMoneyExceptReturnFee(s, 12, 0, 1801));
        assertFee("109", ChargeCountUtil.INSTANCE.getTotalMoney(s, 12, 0, 1801));

        // periods: 06:00-21:59:59 by day, 22:00-05:59:59 across midnight
        StandardBean day = JSON.parseObject("{begin_time:21600,end_time:79199,first_km_charging:39}", StandardBean.class);
        StandardBean night = JSON.parseObject("{begin_time:79200,end_time:21599,first_km_charging:59}", StandardBean.class);
        AppCacheManager.setChargeStandard(new java.util.ArrayList<>(Arrays.asList(day, night)));
        assertEquals(79200, pick(5, 59, 59));
        assertEquals(21600, pick(6, 0, 0));
        assertEquals(21600, pick(21, 59, 59));
        assertEquals(79200, pick(22, 0, 0));
        assertEquals(79200, pick(0, 0, 0));
        AppCacheManager.setChargeStandard(new java.util.ArrayList<>(Arrays.asList(day)));
        try {
            pick(23, 0, 0);
            fail("no period covers 23:00");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("收费标准匹配失败"));
        }
    }

    /** The period's begin (second of the day) chosen for today at h:m:s. */
    private static int pick(int h, int m, int sec) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, h);
        c.set(Calendar.MINUTE, m);
        c.set(Calendar.SECOND, sec);
        return DrivingModel.INSTANCE.getBillingStandard((int) (c.getTimeInMillis() / 1000)).getBegin_time();
    }

    private static void assertFee(String expected, BigDecimal fee) {
        assertEquals(0, new BigDecimal(expected).compareTo(fee));
    }

    /** The charging standard cannot load (a refused reply): the drive screen waits behind its retry dialog. */
    @Test
    public void chargingStandardRefusedShowsRetry() throws Exception {
        AppHost host = host();
        DrivingModel.INSTANCE.savePreOrderState(3);
        DriverModel.INSTANCE.saveToken("expired");
        host.start(new Intent(host.app, DriveActivity.class));
        host.settle(2000);
        assertTrue(host.texts().contains("网络不给力，加载收费标准失败，请重试"));
        int tries = server.posted("get_charging_standard").size();
        host.tap("重试").settle(2000);
        assertEquals(tries + 1, server.posted("get_charging_standard").size());
        assertTrue(host.texts().contains("网络不给力，加载收费标准失败，请重试"));
    }
}
