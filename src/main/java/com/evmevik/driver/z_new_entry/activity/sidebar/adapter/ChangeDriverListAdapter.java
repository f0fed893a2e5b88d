/*
 * Fills each row of a driver order-transfer list from a ChangeDriverListBean.ListBean, showing the
 * transfer time and order number, and makes the whole row clickable.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.adapter;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.ChangeDriverListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChangeDriverListAdapter extends BaseQuickAdapter<ChangeDriverListBean.ListBean, BaseViewHolder> {

    public ChangeDriverListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeDriverListBean.ListBean item) {
        // Registers the row container for the adapter's child-click callback, so the hosting
        // screen's listener receives the tap and can tell the row by its position.
        helper.addOnClickListener(R.id.item_list_rl);
        helper.setText(R.id.driver_name_tv, "转单时间: " + item.getDate());
        helper.setText(R.id.driver_id_tv, "订单编号: " + item.getOrder_sn());
    }
}
