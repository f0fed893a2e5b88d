/*
 * Lists fund-pool entries as numbered lines built from each ListEntity's info text.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.adapter;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.FunPoolListbean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FundPoolAdapter extends BaseQuickAdapter<FunPoolListbean.ListEntity, BaseViewHolder> {

    public FundPoolAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunPoolListbean.ListEntity item) {
        // The position plus one is evaluated first as an int, then joined to the text. For
        // example, the item at position 0 reads "1 " followed by its info.
        helper.setText(R.id.item_found_pool_tv, helper.getPosition()+1+" "+ new StringBuffer().append(item.getInfo()));
    }
}
