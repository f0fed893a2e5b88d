/*
 * Walks a logged-in driver through reporting an order by hand and then checks both the app and the
 * server. The path runs from the history screen to the report tab and a submit that is refused for
 * lack of a departure time. The driver then enters time, distance and waiting, reads the fare
 * back, and submits. That submit ends on the charge screen with the server order closed.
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
import org.robolectric.shadows.ShadowToast;

import com.evmevik.driver.AppHost;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.activity.charge.ChargeActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.SubmitOrderActivity;

/** Report an un-reported order by hand. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ManualReportJobsTest extends DriveChargeJobsBase {
    @Test
    public void unreportedOrderIsReportedByHand() throws Exception {
        AppHost host = host();
        Activity main = login(host, false);
        main.findViewById(R.id.history_order).performClick();
        host.settle(3000);
        host.tap("报单订单").settle(2000);
        SubmitOrderActivity submit = (SubmitOrderActivity) host.current();
        submit.findViewById(R.id.btn_declaration).performClick();
        // Submitting before any departure time is chosen is stopped with a toast asking for one.
        assertEquals("请输入出发时间", ShadowToast.getTextOfLatestToast());
        submit.findViewById(R.id.out_time).performClick();
        // Confirms the time picker without changing its value.
        host.tap("确定").settle(300);
        ((EditText) submit.findViewById(R.id.count_km)).setText("12.3");
        ((EditText) submit.findViewById(R.id.wait_time)).setText("40");
        // 39 (10 km) + 20 (the next 20 km) + one started 30-minute wait block after 30 free minutes + 20 return fee past 10 km
        assertEquals("99.00", text(submit, R.id.count_money));
        // a digit deleted from 400 leaves 40 minutes, which are priced as typed
        EditText wait = submit.findViewById(R.id.wait_time);
        wait.setText("400");
        // The edit goes through the Editable instead of setText, which checks that the fare is
        // also recomputed on in-place changes.
        wait.getText().delete(2, 3);
        assertEquals("99.00", text(submit, R.id.count_money));
        submit.findViewById(R.id.btn_declaration).performClick();
        host.settle(5000);
        // A successful report moves the app on to the charge screen.
        assertTrue(host.current() instanceof ChargeActivity);
        JSONObject kept = server.order("40011");
        assertEquals("ended", kept.getString("state"));
        assertEquals("12.3", kept.getString("kilometres"));
        // The 40 typed minutes reach the server as 2400, that is 40 × 60, so the posted waiting
        // time is in seconds. Only the newest daijia_end post is read.
        assertEquals("2400", server.posted("daijia_end").get(server.posted("daijia_end").size() - 1).getString("wait_time"));
        // The charge screen repeats the computed fare with the yuan suffix.
        assertTrue(host.texts().contains("99.00元"));
    }

}
