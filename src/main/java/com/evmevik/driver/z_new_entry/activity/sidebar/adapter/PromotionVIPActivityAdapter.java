/*
 * Lists a user's VIP cards, one per row, as a card number and a status, each with a Chinese label.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.adapter;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.UserVIPListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PromotionVIPActivityAdapter extends BaseQuickAdapter<UserVIPListBean, BaseViewHolder> {

    public PromotionVIPActivityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserVIPListBean item) {
        helper.setText(R.id.driver_name_tv, "卡号: " + item.getCard_no());
        // The status is printed as received, with no mapping to readable text.
        helper.setText(R.id.driver_id_tv, "状态: " + item.getStatus());
    }
}
