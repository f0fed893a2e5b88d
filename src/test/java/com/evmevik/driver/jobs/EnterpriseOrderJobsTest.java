/*
 * Covers two screen flows reached through login. In the first, an accepted enterprise order
 * (eq_type 1) is restored into the report screen, which checks the vehicle form and then completes
 * the order on the server. In the second, with no order active, the main screen's new-order button
 * opens the next-order screen, whose toggle switches between a QR view and a phone-number form.
 */
package com.evmevik.driver.jobs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.evmevik.driver.AppHost;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.activity.charge.EnterprisOrderActivity;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;

/** Reporting an enterprise order, and the next-order screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EnterpriseOrderJobsTest extends DriveChargeJobsBase {
    @Test
    public void enterpriseOrderIsReported() throws Exception {
        AppHost host = host();
        JSONObject e = new JSONObject();
        e.put("eq_type", 1);
        e.put("address", "北京路 步行街 南口");
        e.put("dis_address", "华南理工大学 正门");
        e.put("money", "59");
        e.put("remarks", "企业用车");
        // State 6 keeps the order as accepted; with eq_type 1, login lands on the enterprise
        // report screen instead of the drive screen.
        String id = keptOrder(e, 6).getString("order_id");
        Activity report = login(host);
        assertTrue(report instanceof EnterprisOrderActivity);
        assertEquals("北京路 步行街 南口", text(report, R.id.order_new_address));
        // order_new_juli shows the order's money value, 59.
        assertEquals("59", text(report, R.id.order_new_juli));
        report.findViewById(R.id.right).performClick();
        // Submitting with no plate is refused with a toast before any confirmation dialog.
        assertEquals("请填写车牌号码", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.car_num)).setText("粤A88888 ");
        ((EditText) report.findViewById(R.id.car_type)).setText("别克GL8");
        ((EditText) report.findViewById(R.id.other_detail)).setText("银色");
        report.findViewById(R.id.right).performClick();
        host.tap("确定").settle(4000);
        assertEquals("completed", server.order(id).getString("state"));
        // The plate was typed with a trailing space and reaches the server as license_plate
        // without it.
        assertEquals("粤A88888", server.order(id).getString("license_plate"));
        assertTrue(host.current() instanceof MainActivity);
    }

    /** The driver opens an order himself (自建单) while nothing is active: the next-order screen opens. */
    @Test
    public void nextOrderScreenForSelfCreatedOrder() throws Exception {
        AppHost host = host();
        // Status 1 is set on the server before login. login(host, false) waits only the fixed six
        // seconds because no order is restored.
        server.driver("10086").put("status", 1);
        Activity main = login(host, false);
        main.findViewById(R.id.new_home_bottom_new_order_ll).performClick();
        host.settle(2500);
        assertTrue(String.valueOf(host.current()), host.current() instanceof com.evmevik.driver.z_new_entry.activity.cur_order.NextOrderActivity);
        assertTrue(DrivingModel.INSTANCE.isSelfCreateOrder());
        // the screen opens in the QR state; each tap on the toggle switches between it and the phone form
        Activity next = host.current();
        // Pass 0 checks the QR state, pass 1 checks the phone form after one toggle, and pass 2
        // checks the QR state again; the break after that check means only two toggles are made.
        for (int tap = 0; tap < 3; tap++) {
            boolean qr = tap % 2 == 0;
            assertEquals(qr ? "手机号开单>" : "二维码开单>", text(next, R.id.qr_code_tv));
            assertEquals(qr ? "扫码开单" : "手机号开单", text(next, R.id.textView7));
            assertEquals(qr ? View.GONE : View.VISIBLE, next.findViewById(R.id.btn_order_next).getVisibility());
            assertEquals(qr ? View.GONE : View.VISIBLE, next.findViewById(R.id.new_order_dialog_number_et).getVisibility());
            assertEquals(qr ? View.VISIBLE : View.GONE, next.findViewById(R.id.qr_code_iv).getVisibility());
            if (tap == 2) break;
            host.settle(1100); // the screen drops a second tap on the same view within a second
            next.findViewById(R.id.qr_code_tv).performClick();
        }
    }

}
