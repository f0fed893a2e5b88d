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
import com.evmevik.driver.z_new_entry.activity.charge.EnterprisOrderActivity;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;

/** C10 and the next-order screen. */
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

    /** The driver opens an order himself (自建单) while nothing is active: the next-order screen opens. */
    @Test
    public void nextOrderScreenForSelfCreatedOrder() throws Exception {
        AppHost host = host();
        server.driver("10086").put("status", 1);
        Activity main = login(host, false);
        main.findViewById(R.id.new_home_bottom_new_order_ll).performClick();
        host.settle(2500);
        assertTrue(String.valueOf(host.current()), host.current() instanceof com.evmevik.driver.z_new_entry.activity.cur_order.NextOrderActivity);
        assertTrue(DrivingModel.INSTANCE.isSelfCreateOrder());
    }

}
