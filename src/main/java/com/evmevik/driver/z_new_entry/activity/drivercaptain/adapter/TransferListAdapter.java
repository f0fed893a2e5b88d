/*
 * Binds each transfer record. add_time is shown twice, through two different TimeUtils formatters,
 * and the amount is shown with a minus sign and "元".
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain.adapter;

import android.text.Html;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.bean.TransferListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TransferListAdapter extends BaseQuickAdapter<TransferListBean, BaseViewHolder> {
    public TransferListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferListBean item) {
        helper.setText(R.id.expense_time, Html.fromHtml(" <font color='#666666'>" + TimeUtils.mconvert(item.getAdd_time())));
        helper.setText(R.id.expense_balance, Html.fromHtml(" <font color='#666666'>" + TimeUtils.converthhmm(item.getAdd_time())));
        // This is the colour the amount finally shows. The Html result below is joined with "元"
        // into a plain String, which drops its font span.
        helper.setTextColor(R.id.expense_money, mContext.getResources().getColor(R.color.yuer_mingxi_jian_color));
        helper.setText(R.id.expense_money, Html.fromHtml("- <font color='#fc1b1b'>" + item.getMoney()) + "元");
    }
}
