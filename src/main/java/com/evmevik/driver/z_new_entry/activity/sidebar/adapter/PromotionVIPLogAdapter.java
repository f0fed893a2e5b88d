/*
 * Lists VIP promotion log entries: the amount with a "+" prefix, the order number and the add
 * time.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.adapter;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.LogVIPListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PromotionVIPLogAdapter extends BaseQuickAdapter<LogVIPListBean.ListBean, BaseViewHolder> {

    public PromotionVIPLogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogVIPListBean.ListBean item) {
        helper.setText(R.id.vip_log_tv, "+" + item.getAccounts());
        helper.setText(R.id.driver_name_tv, "订单号 :" + item.getOrder_sn());
        // The add time is shown raw here, without the TimeUtils.convert formatting that the
        // sibling adapters apply.
        helper.setText(R.id.driver_id_tv, "时间 :" + item.getAdd_time());
    }
}
