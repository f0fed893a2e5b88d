/*
 * Drives one settlement of an order that was kept across an app restart, end to end under
 * Robolectric. It caches a declaration and ends the order on the server object, logs in, and then
 * walks the charge screen through a trial card, a mileage correction, a QR payment and the closing
 * vehicle-info and lottery screens. Each step clicks a view, lets the host settle, and then
 * asserts two things: which screen is on top, and what the server object received or stored. The
 * steps must run in this order, because each one starts from the screen the previous step left
 * open.
 */
package com.evmevik.driver.jobs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmevik.driver.AppHost;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.AppCacheManager;
import com.evmevik.driver.z_new_entry.activity.charge.AddCardActivity;
import com.evmevik.driver.z_new_entry.activity.charge.AlterDialogActivity;
import com.evmevik.driver.z_new_entry.activity.charge.ChargeActivity;
import com.evmevik.driver.z_new_entry.activity.charge.OrderMoneyCodeActivity;
import com.evmevik.driver.z_new_entry.activity.charge.OrderPerfectInfoActivity;
import com.evmevik.driver.z_new_entry.activity.drive.bean.DecOrderBean;
import com.evmevik.driver.z_new_entry.activity.main_map.LotteryActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.RewardIncomeActivity;

/** Settle a kept order with a trial card, corrected mileage and a QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettleJobsTest extends DriveChargeJobsBase {
    @Test
    public void settleWithTrialCardCorrectedMileageAndQrCode() throws Exception {
        AppHost host = host();
        JSONObject o = keptOrder(null, 5);
        // The order id read here links the later server lookups to this one order.
        String id = o.getString("order_id");
        DecOrderBean dec = new DecOrderBean();
        dec.setMoney("39.00");
        dec.setDriveDistance("12.00");
        dec.setWaitTime("0");
        // Start time is in whole seconds: the millisecond clock divided by 1000, less 600, puts
        // the start ten minutes in the past.
        dec.setStartTime(String.valueOf(System.currentTimeMillis() / 1000 - 600));
        // The declaration is cached and the order is ended on the server before login, because
        // login must return the charge screen. If it lands on any other screen, the cast throws
        // ClassCastException.
        AppCacheManager.setDecOrderBean(dec);
        endedOnServer(id, "12.00");
        // the app restarts: after login the main screen brings back the charge screen of the kept order
        ChargeActivity charge = (ChargeActivity) login(host);
        // This total, before any card is applied, is the baseline for the amount due checked
        // below.
        assertEquals("79.00元", text(charge, R.id.all_money_count));

        // a trial card, checked by the server
        charge.findViewById(R.id.add_feel_card).performClick();
        host.settle(500);
        Activity card = host.current();
        assertTrue(card instanceof AddCardActivity);
        ((EditText) card.findViewById(R.id.card_num)).setText("TY2024001");
        ((EditText) card.findViewById(R.id.card_psd)).setText("0000");
        card.findViewById(R.id.btn_confirm).performClick();
        host.settle(1500);
        // The first password leaves the card screen on top, so it was refused; only the second
        // password returns to the charge screen.
        assertSame(card, host.current());
        ((EditText) card.findViewById(R.id.card_psd)).setText("8888");
        card.findViewById(R.id.btn_confirm).performClick();
        host.settle(1500);
        assertSame(charge, host.current());
        assertEquals("-20元", text(charge, R.id.experience_card_count));
        // Worked numbers: the 79.00 total less the 20元 card leaves 59.00 to pay.
        assertEquals("59.00", text(charge, R.id.paymoney));

        // the driver corrects the mileage to 25 km; the server prices it again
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
        // The corrected 25 km reach estimateKM with two decimals. The total and the amount due
        // still read 79.00 and 59.00, because the driver kept the existing return fee.
        assertEquals("25.00", server.posted("estimateKM").get(0).getString("kilometres"));
        assertEquals("79.00元", text(charge, R.id.all_money_count));
        assertEquals("59.00", text(charge, R.id.paymoney));

        // QR code, the server's code shown, paid when the payment push comes
        charge.findViewById(R.id.declaration_reweima_rl).performClick();
        host.settle(300);
        charge.findViewById(R.id.quit_btn).performClick();
        // Confirming the dialog submits the order, so report_order and the server's copy of the
        // order hold values only after this tap.
        host.tap("确定").settle(3000);
        JSONObject kept = server.order(id);
        assertEquals("4", kept.getString("pay_method"));
        assertEquals("9001", server.posted("report_order").get(0).getString("experience_card_id"));
        // report_order carries the same 25 km with one decimal, unlike the two decimals sent to
        // estimateKM, so these checks pin both formats.
        assertEquals("25.0", server.posted("report_order").get(0).getString("kilometres"));
        assertTrue(host.current() instanceof OrderMoneyCodeActivity);
        // The QR price the server stored and the amount shown on screen both equal the 59.00 due
        // after the card.
        assertEquals("59.00", kept.getString("qr_price"));
        assertTrue(host.texts().contains("59.00元"));
        // The payment push is sent while the money-code screen is on top, and the paid message
        // must then appear among the host's texts.
        push(host, "{\"type\":7,\"content\":\"支付成功：59.00\",\"is_succeed\":\"1\"}");
        assertTrue(host.texts().contains("已收款59.00元"));
        host.tap("知道了").settle(1000);

        // vehicle info, the main screen and its lottery popup; a reward push
        Activity info = host.current();
        assertTrue(info instanceof OrderPerfectInfoActivity);
        ((EditText) info.findViewById(R.id.car_num)).setText("粤B54321");
        ((EditText) info.findViewById(R.id.car_type)).setText("丰田凯美瑞");
        ((EditText) info.findViewById(R.id.other_detail)).setText("黑色 自动挡");
        info.findViewById(R.id.finish_btn).performClick();
        host.settle(4000);
        // The state is read only after the vehicle info has been sent and the host has settled.
        assertEquals("completed", server.order(id).getString("state"));
        assertTrue(host.current() instanceof LotteryActivity);
        assertTrue(host.texts().contains("59.00元"));
        host.current().findViewById(R.id.delete_view).performClick();
        host.settle(1000);
        // The reward push comes after the lottery popup is closed, and it must open the
        // reward-income screen.
        push(host, "{\"type\":9}");
        assertTrue(host.current() instanceof RewardIncomeActivity);
    }

}
