/*
 * Exercises the drive and charge flow of DriveChargeJobsBase's kept order under Robolectric. Login
 * lands on DriveActivity, and GPS fixes fed through fix() move the fare counter. Ending metering
 * posts the trip and opens ChargeActivity, and settling in cash leads through vehicle info back to
 * MainActivity. fareRules calls ChargeCountUtil and DrivingModel.getBillingStandard directly,
 * using StandardBean values parsed from JSON, and checks both sides of each boundary. The
 * singletons AppCacheManager, DrivingModel and RegionFenceLoader are set by the tests or filled by
 * the app before the code under test reads them.
 */
package com.evmevik.driver.jobs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.evmevik.driver.AppHost;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.AppCacheManager;
import com.evmevik.driver.z_new_entry.activity.charge.ChargeActivity;
import com.evmevik.driver.z_new_entry.activity.charge.OrderPerfectInfoActivity;
import com.evmevik.driver.z_new_entry.activity.drive.DriveActivity;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.activity.drive.model.RegionFenceLoader;
import com.evmevik.driver.z_new_entry.activity.drive.util.ChargeCountUtil;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.StandardBean;

/** The charging standard and fence, the fare counter, end metering, settle; the fare rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DriveChargeJobsTest extends DriveChargeJobsBase {
    /** On a device whose locale writes a decimal comma: the figures shown and sent keep their dot. */
    @Test
    @Config(qualifiers = "de-w360dp-h640dp-xhdpi")
    public void driveWithFareCounterEndMeteringAndSettleInCash() throws Exception {
        AppHost host = host();
        JSONObject o = keptOrder(null, 3);
        String id = o.getString("order_id");
        // With an order kept, login lands on DriveActivity, as the cast requires.
        DriveActivity drive = (DriveActivity) login(host);
        // the charging standard and the region fence are loaded before driving on
        assertFalse(server.posted("get_charging_standard").isEmpty());
        assertFalse(server.posted("get_region_fence").isEmpty());
        assertFalse(RegionFenceLoader.INSTANCE.getFences().isEmpty());
        // The start point lies inside a loaded fence and latitude 24.0 on the same longitude lies
        // outside, which the jump fix below relies on.
        assertTrue(RegionFenceLoader.INSTANCE.checkPointInFence(LAT, LNG));
        assertFalse(RegionFenceLoader.INSTANCE.checkPointInFence(24.0, LNG));

        long t = System.currentTimeMillis();
        // Six fixes 10 s apart, each 0.0015° of latitude further north, about 167 m per step,
        // roughly 1 km in all.
        for (int i = 1; i <= 6; i++) fix(host, LAT + i * 0.0015, LNG, t + i * 10000);
        // a fix 100 km away 10 s later, outside the region fence, is a jump, not a drive
        fix(host, LAT + 0.9, LNG, t + 70000);
        // wait for the customer, then drive off: the wait ends by itself after 200 m
        drive.findViewById(R.id.count_wait).performClick();
        // Confirming starts the wait; the button then reads 结束等候.
        host.tap("确定").settle(3000);
        assertEquals("结束等候", text(drive, R.id.count_wait));
        // Six more fixes at the same spacing, 60 s later, about another 1 km; the wait ends on its
        // own during them.
        for (int i = 7; i <= 12; i++) fix(host, LAT + i * 0.0015, LNG, t + i * 10000 + 60000);
        assertEquals("开始等候", text(drive, R.id.count_wait));
        double km = Double.parseDouble(text(drive, R.id.count_km));
        // Twelve steps of about 167 m give about 2.0 km; the 100 km jump, if counted, would break
        // the upper bound.
        assertTrue("distance " + km, km > 1.5 && km < 2.2);
        // The fare reads 39.00 with a dot even under the de locale.
        assertEquals("39.00", text(drive, R.id.count_mn));

        // end metering, the track and the trip go to the server, the charge screen opens
        drive.findViewById(R.id.count_start).performClick();
        // 9000 ms covers daijia_end with the track and the opening of the charge screen.
        host.tap("确定").settle(9000);
        assertTrue(host.current() instanceof ChargeActivity);
        JSONObject kept = server.order(id);
        assertEquals("ended", kept.getString("state"));
        // The kilometres sent equal the counter shown, within 0.001.
        assertEquals(km, Double.parseDouble(server.posted("daijia_end").get(0).getString("kilometres")), 0.001);
        assertTrue(kept.getJSONArray("track").stream().anyMatch(p -> ((JSONObject) p).getBooleanValue("is_circle")));
        assertTrue(host.texts().contains("39.00元"));

        // cash, report; vehicle info, back to the main screen free
        ChargeActivity charge = (ChargeActivity) host.current();
        // quit_btn plus confirmation settles in cash, stored as pay_method 1.
        charge.findViewById(R.id.quit_btn).performClick();
        host.tap("确定").settle(3000);
        assertEquals("1", server.order(id).getString("pay_method"));
        Activity info = host.current();
        assertTrue(info instanceof OrderPerfectInfoActivity);
        info.findViewById(R.id.finish_btn).performClick();
        host.settle(300);
        // An empty plate is refused with a toast before the info is sent.
        assertEquals("车牌号不能为空，请填写完整后提交", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.car_num)).setText("粤A12345");
        ((EditText) info.findViewById(R.id.car_type)).setText("大众朗逸");
        ((EditText) info.findViewById(R.id.other_detail)).setText("白色 自动挡");
        info.findViewById(R.id.finish_btn).performClick();
        host.settle(4000);
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("completed", server.order(id).getString("state"));
        assertEquals("粤A12345", server.order(id).getString("car_number"));
        // After completion the driver is back at status 2.
        assertEquals(2, server.driver("10086").getIntValue("status"));
        assertFalse(DrivingModel.INSTANCE.hasActiveOrder());
    }

    /** The destination is searched in the place list, then car navigation starts from the fix. */
    @Test
    public void destinationSearchAndCarNavigation() throws Exception {
        AppHost host = host();
        keptOrder(null, 3);
        DriveActivity drive = (DriveActivity) login(host);
        // Navigating with no destination set is refused with a toast.
        drive.findViewById(R.id.daohang_btn).performClick();
        host.settle(300);
        assertEquals("请先设定导航目的地", ShadowToast.getTextOfLatestToast());
        ((EditText) drive.findViewById(R.id.daohang_text)).setText("广州塔");
        // 1000 ms lets the place search for the typed text fill the list, here with one hit.
        host.settle(1000);
        android.widget.ListView hits = drive.findViewById(R.id.daohang_list);
        assertEquals(android.view.View.VISIBLE, hits.getVisibility());
        assertEquals(1, hits.getAdapter().getCount());
        // With a hit, the second click starts navigation and shows hide_navi.
        drive.findViewById(R.id.daohang_btn).performClick();
        host.settle(2000);
        assertEquals(android.view.View.VISIBLE, drive.findViewById(R.id.hide_navi).getVisibility());
    }

    /** The fare the customer pays: distance tiers, waiting blocks, return fee and the periods of the day. */
    @Test
    public void fareRules() throws Exception {
        // charge_type 1 bills by distance: 39 for the first 10 km, 20 per started 20 km up to 30
        // km, then 20 per started 10 km; waiting is free for 30 min, then 20 per started 30 min;
        // the return fee is 20 per started 10 km beyond 10 km, capped at 50.
        StandardBean s = JSON.parseObject("{charge_type:1,first_km:10,first_km_charging:39,second_km:20,second_km_charging:20,"
                + "third_to_end_km:10,third_to_end_km_charging:20,start_wait_min:30,every_wait_min:30,every_wait_money:20,"
                + "backmoney_type:1,backmoney_km:10,backmoney_every_km:10,backmoney_every_money:20,max_backmoney_money:50}", StandardBean.class);
        assertFee("39", ChargeCountUtil.INSTANCE.getTaxiFee(s, 10.0, 0));
        assertFee("59", ChargeCountUtil.INSTANCE.getTaxiFee(s, 10.01, 0));
        assertFee("59", ChargeCountUtil.INSTANCE.getTaxiFee(s, 30.0, 0));
        // Worked: 30.01 km is 10 km at 39, one 20 km block at 20 and 0.01 km starting a third-tier
        // block at 20, so 39+20+20 = 79.
        assertFee("79", ChargeCountUtil.INSTANCE.getTaxiFee(s, 30.01, 0));
        assertFee("79", ChargeCountUtil.INSTANCE.getTaxiFee(s, 40.0, 0));
        assertFee("99", ChargeCountUtil.INSTANCE.getTaxiFee(s, 40.01, 0));
        assertFee("0", ChargeCountUtil.INSTANCE.getWaitingTimeFee(s, 1799));
        // 1800 s is exactly the free 30 minutes, so waiting is charged only from 1801 s.
        assertFee("0", ChargeCountUtil.INSTANCE.getWaitingTimeFee(s, 1800));
        assertFee("20", ChargeCountUtil.INSTANCE.getWaitingTimeFee(s, 1801));
        assertFee("20", ChargeCountUtil.INSTANCE.getWaitingTimeFee(s, 3600));
        assertFee("40", ChargeCountUtil.INSTANCE.getWaitingTimeFee(s, 3601));
        assertFee("0", ChargeCountUtil.INSTANCE.getReturnFee(s, 10.0, BigDecimal.ZERO));
        assertFee("20", ChargeCountUtil.INSTANCE.getReturnFee(s, 10.5, BigDecimal.ZERO));
        // 60 km leaves 50 km beyond backmoney_km, five blocks of 20 = 100, capped at
        // max_backmoney_money 50.
        assertFee("50", ChargeCountUtil.INSTANCE.getReturnFee(s, 60.0, BigDecimal.ZERO));
        // billed by time: the tiers are minutes
        s.setCharge_type(0);
        // With charge_type 0 the 99 km is ignored; 600 s is 10 minutes, filling the first tier,
        // and 601 s starts the second.
        assertFee("39", ChargeCountUtil.INSTANCE.getTaxiFee(s, 99, 600));
        assertFee("59", ChargeCountUtil.INSTANCE.getTaxiFee(s, 99, 601));
        // Back to distance billing for the totals below.
        s.setCharge_type(1);
        // the order's additional charge joins the total
        OrderBean order = new OrderBean();
        order.setAdditional_charge(10);
        // The additional charge is read from the cached order, so it is set before the totals are
        // computed.
        AppCacheManager.setOrderData(order);
        assertFee("89", ChargeCountUtil.INSTANCE.getTotalMoneyExceptReturnFee(s, 12, 0, 1801));
        // 12 km gives 59, 1801 s of waiting adds 20 and the additional charge 10, so 89;
        // getTotalMoney also adds the return fee, 20 for 2 km beyond 10, giving 109.
        assertFee("109", ChargeCountUtil.INSTANCE.getTotalMoney(s, 12, 0, 1801));

        // periods: 06:00-21:59:59 by day, 22:00-05:59:59 across midnight
        StandardBean day = JSON.parseObject("{begin_time:21600,end_time:79199,first_km_charging:39}", StandardBean.class);
        // Times are seconds of the day: 21600 is 06:00, 79199 is 21:59:59, 79200 is 22:00 and
        // 21599 is 05:59:59; night ends before it begins, hence the span across midnight.
        StandardBean night = JSON.parseObject("{begin_time:79200,end_time:21599,first_km_charging:59}", StandardBean.class);
        AppCacheManager.setChargeStandard(new java.util.ArrayList<>(Arrays.asList(day, night)));
        // 05:59:59 and 06:00:00 test both sides of the morning boundary, 21:59:59 and 22:00 the
        // evening one.
        assertEquals(79200, pick(5, 59, 59));
        assertEquals(21600, pick(6, 0, 0));
        assertEquals(21600, pick(21, 59, 59));
        assertEquals(79200, pick(22, 0, 0));
        assertEquals(79200, pick(0, 0, 0));
        // With only the day period loaded, 23:00 matches nothing and a RuntimeException whose
        // message starts with 收费标准匹配失败 must be thrown.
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
        // Today's date at the given time; leftover milliseconds are dropped by the division to
        // seconds.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, h);
        c.set(Calendar.MINUTE, m);
        c.set(Calendar.SECOND, sec);
        return DrivingModel.INSTANCE.getBillingStandard((int) (c.getTimeInMillis() / 1000)).getBegin_time();
    }

    private static void assertFee(String expected, BigDecimal fee) {
        // compareTo ignores scale, so 39 equals 39.00, which BigDecimal.equals would reject.
        assertEquals(0, new BigDecimal(expected).compareTo(fee));
    }

    /** The charging standard cannot load (a refused reply): the drive screen waits behind its retry dialog. */
    @Test
    public void chargingStandardRefusedShowsRetry() throws Exception {
        AppHost host = host();
        DrivingModel.INSTANCE.setHasActiveOrder();
        DrivingModel.INSTANCE.savePreOrderState(3);
        // An active order saved in state 3 and the token "expired" make DriveActivity open on a
        // drive and the server refuse the standard request.
        DriverModel.INSTANCE.saveToken("expired");
        host.start(new Intent(host.app, DriveActivity.class));
        host.settle(3000);
        assertTrue(host.texts().contains("网络不给力，加载收费标准失败，请重试"));
        int tries = server.posted("get_charging_standard").size();
        // Retry sends exactly one more get_charging_standard request, and the same refusal keeps
        // the dialog text shown.
        host.tap("重试").settle(2000);
        assertEquals(tries + 1, server.posted("get_charging_standard").size());
        assertTrue(host.texts().contains("网络不给力，加载收费标准失败，请重试"));
    }
}
