/*
 * Shows one unpaid order and lets the driver collect payment for it. initVariable reads the order
 * from the intent extra "historyOrder". initView and onClick both read that field, so they rely on
 * initVariable having run first. initView fills every text row once from the order. onClick routes
 * by view id: the amount row sends the order id and an amount to OrderMoneyCodeActivity, and the
 * two address rows show the full address in a dialog.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evmevik.driver.util.DialogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.z_new_entry.AppConstant;
import com.evmevik.driver.z_new_entry.activity.charge.OrderMoneyCodeActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.HistoryDataListBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.view.CommonToolBar;
import com.evmevik.driver.activity.R;

/**
 * Shows one reported but unpaid order passed in by intent ("historyOrder"); tapping the amount
 * opens the collection QR code for it.
 */
public class UnpaidOrderDetailActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * Set only in initVariable and never replaced, so the screen always shows the order it was
     * opened with.
     */
    private HistoryDataListBean order;

    @Override
    protected void initVariable() {
        super.initVariable();
        // getSerializableExtra returns null when the extra is absent. The cast holds only if the
        // sender stored a HistoryDataListBean under this key.
        order = (HistoryDataListBean) getIntent().getSerializableExtra("historyOrder");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_new_order_details;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ((CommonToolBar) findViewById(R.id.tb_toolbar)).setImmerseState(this, true)
                .setNavIcon(R.drawable.icon_new_back)
                .setNavigationListener(v -> finish())
                .setCenterTitle("未支付订单", 20, com.ysr.citypicker.R.color.white);
    }

    @Override
    protected void initView() {
        findViewById(R.id.start_address).setOnClickListener(this);
        findViewById(R.id.end_address).setOnClickListener(this);
        findViewById(R.id.history_order_detail_up_rl).setOnClickListener(this);
        setText(R.id.version_tv, PhoneUtil.getVersionName(this));
        setText(R.id.order_number, "订  单  号: " + order.getOrder_sn());
        setText(R.id.order_source, "订单来源: " + order.getOrder_from());
        String phone = order.getUser_phone();
        // Masks the middle of the number and keeps the first three and last three characters, so
        // "13812345678" shows as "138*****678". A null or empty phone shows the placeholder
        // instead.
        setText(R.id.order_phone, "客户电话: " + (TextUtils.isEmpty(phone) ? "暂无"
                : phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 3)));
        // The emptiness test here matches the one in onClick, so a row showing the placeholder
        // never opens the address dialog.
        setText(R.id.start_address, TextUtils.isEmpty(order.getOriginal()) ? "暂无地址" : order.getOriginal());
        setText(R.id.end_address, TextUtils.isEmpty(order.getDestination()) ? "暂无地址" : order.getDestination());
        setText(R.id.order_start_time, TimeUtils.convert(order.getSet_out_time()));
        setText(R.id.order_end_time, TimeUtils.convert(order.getArrive_time()));
        setText(R.id.mileage, order.getKilometres() + "公里");
        setText(R.id.wait_time, order.getWait_time() + "分钟");
        setText(R.id.payment_method_tv, "未支付");
        setText(R.id.total_money, "￥" + order.getPrice());
    }

    /**
     * Assumes every id passed in belongs to a TextView in activity_new_order_details.
     */
    private void setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.history_order_detail_up_rl) {
            Bundle bundle = new Bundle();
            bundle.putString(AppConstant.ORDER_ID, order.getOrder_id());
            // need_pay wins when it is non-empty. For example, need_pay "40" with price "58" sends
            // "40", while an empty need_pay sends "58". The total row in initView always shows
            // price.
            bundle.putString(AppConstant.PRICE, TextUtils.isEmpty(order.getNeed_pay()) ? order.getPrice() : order.getNeed_pay());
            OrderMoneyCodeActivity.openOrderMoneyCodeActivity(bundle);
        } else if (id == R.id.start_address) {
            // With no address there is nothing to show, so the tap is ignored.
            if (TextUtils.isEmpty(order.getOriginal())) return;
            DialogUtil.createtext(this, order.getOriginal());
        } else if (id == R.id.end_address) {
            if (TextUtils.isEmpty(order.getDestination())) return;
            DialogUtil.createtext(this, order.getDestination());
        }
    }
}
