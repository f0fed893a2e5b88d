/*
 * Shows each EarningListBean.ListBean as two plain text lines, its content and its creation time.
 * Neither value is formatted or labelled.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.adapter;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.base.EarningListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EarningListAdapter extends BaseQuickAdapter<EarningListBean.ListBean, BaseViewHolder> {

    public EarningListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EarningListBean.ListBean item) {
        helper.setText(R.id.driver_name_tv, item.getContent());
        helper.setText(R.id.driver_id_tv, item.getCreate_time());
    }
}
