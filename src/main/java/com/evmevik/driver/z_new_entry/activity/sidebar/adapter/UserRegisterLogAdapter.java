/*
 * Lists users registered through this driver, showing each one's phone and binding time as plain
 * text, without labels or formatting.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.adapter;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.UserRegisterLogBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UserRegisterLogAdapter extends BaseQuickAdapter<UserRegisterLogBean, BaseViewHolder> {

    public UserRegisterLogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRegisterLogBean item) {
        helper.setText(R.id.expense_time, item.getUser_phone());
        helper.setText(R.id.expense_balance, item.getBinding_time());
    }
}
