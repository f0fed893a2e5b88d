/*
 * Renders recharge records: order number, "+" amount, formatted recharge time and recharge type.
 * Labels are grey-tagged through Html.fromHtml.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.adapter;

import android.text.Html;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.RechargeListData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeListData, BaseViewHolder> {
    public RechargeRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeListData item) {
        //单号
        helper.setText(R.id.order_number, Html.fromHtml("单号：<font color='#666666'>" + item.getOrder_sn()));
        //充值金额
        helper.setText(R.id.money, "+" + item.getAccounts());
        //充值时间
        helper.setText(R.id.recharge_time, Html.fromHtml("充值时间：<font color='#666666'>" + TimeUtils.convert(item.getAdd_time())));
        //充值类型
        helper.setText(R.id.recharge_type, Html.fromHtml("充值类型：<font color='#666666'>" + item.getManner()));

    }
}
