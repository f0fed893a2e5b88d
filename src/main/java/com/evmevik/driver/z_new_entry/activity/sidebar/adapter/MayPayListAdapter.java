/*
 * Shows one MyPayListBean per row as a signed, coloured amount in yuan, followed by its formatted
 * date and its source. Only the method field decides whether a row counts as income or expense.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.adapter;

import android.text.Html;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.MyPayListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MayPayListAdapter extends BaseQuickAdapter<MyPayListBean, BaseViewHolder> {

    public MayPayListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPayListBean item) {
        // Method 1 gets the income colour and a "+"; any other value gets the expense colour and a
        // "-". For example, method 2 with accounts 10 shows "-10元". Both branches set the colour,
        // so a reused row never keeps the previous item's colour.
        if(item.getMethod() == 1){ //1为收入,其他为支出
            helper.setTextColor(R.id.expense_money, mContext.getResources().getColor(R.color.yuer_mingxi_add_color));
            helper.setText(R.id.expense_money, new StringBuffer().append("+").append(item.getAccounts()).append("元"));
        }else{
            helper.setTextColor(R.id.expense_money, mContext.getResources().getColor(R.color.yuer_mingxi_jian_color));
            helper.setText(R.id.expense_money, new StringBuffer().append("-").append(item.getAccounts()).append("元"));
        }

        // The date and source values sit in an unclosed grey font tag after their labels.
        helper.setText(R.id.expense_time, Html.fromHtml("日期: <font color='#666666'>" + TimeUtils.convert(item.getAdd_time())));
        helper.setText(R.id.expense_balance, Html.fromHtml("来自: <font color='#666666'>" + item.getManner()));
    }
}
