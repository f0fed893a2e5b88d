/*
 * Shows one partner order per row: the amount in the default text colour, a formatted order time
 * and the order number.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.adapter;

import android.text.Html;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.PartnerOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PartnerOrderAdapter extends BaseQuickAdapter<PartnerOrderBean, BaseViewHolder> {

    public PartnerOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerOrderBean item) {
        // The colour is set on every bind, so this view's amount never keeps a colour from an
        // earlier item.
        helper.setTextColor(R.id.expense_money, mContext.getResources().getColor(R.color.color_text_default));
        // Accounts is shown as given, with no sign or unit, unlike the other money lists in this
        // package.
        helper.setText(R.id.expense_money, item.getAccounts());
        helper.setText(R.id.expense_time, Html.fromHtml("下单时间: <font color='#666666'>" + TimeUtils.convert(item.getAdd_time())));
        helper.setText(R.id.expense_balance, Html.fromHtml("订单编号: <font color='#666666'>" + item.getOrder_sn()));
    }
}
