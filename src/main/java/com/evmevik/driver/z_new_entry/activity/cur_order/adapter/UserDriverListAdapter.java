/*
 * Fills one driver-list row per UserDriverListBean and registers the transfer-order button as a
 * child click target handled by the adapter's listeners.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order.adapter;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.activity.cur_order.bean.UserDriverListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UserDriverListAdapter extends BaseQuickAdapter<UserDriverListBean, BaseViewHolder> {

    public UserDriverListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDriverListBean item) {
        // 转单按钮点击事件
        helper.addOnClickListener(R.id.transfer_order_bt);
        // The number is prefixed with the label text, and the distance is shown with a leading
        // space and a KM suffix, e.g. 2.5 becomes " 2.5KM".
        helper.setText(R.id.driver_name_tv, "编号: " +item.getDriver_sn());
        helper.setText(R.id.real_name_tv, item.getReal_name());
        helper.setText(R.id.driver_id_tv, " " +item.getDistance()+"KM");
    }
}
