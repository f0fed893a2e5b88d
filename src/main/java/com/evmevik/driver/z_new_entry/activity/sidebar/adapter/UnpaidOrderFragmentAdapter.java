/*
 * Shows unpaid orders with the same fields and phone masking as the history list, plus a second
 * tappable view for each row. It has no payment-state text.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.HistoryDataListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UnpaidOrderFragmentAdapter extends BaseQuickAdapter<HistoryDataListBean,BaseViewHolder> {

    public UnpaidOrderFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryDataListBean item) {

        helper.setText(R.id.order_number, Html.fromHtml("订&nbsp;&nbsp;单&nbsp;&nbsp;号：<font color='#666666'>" + item.getOrder_sn()));
        helper.setText(R.id.call_time,Html.fromHtml("订单来源：<font color='#666666'>" + item.getOrder_from()));
        //呼叫时间
        helper.setText(R.id.order_source, Html.fromHtml("呼叫时间：<font color='#666666'>" + TimeUtils.convert(item.getCall_time())));

        // An empty phone shows nothing. Otherwise three leading and three trailing characters
        // surround five asterisks, so "12345678901" becomes "123*****901".
        helper.setText(R.id.client_phone, Html.fromHtml("客户电话：<font color='#666666'>" + (TextUtils.isEmpty(item.getUser_phone()) ? "" : item.getUser_phone().substring(0,3)+"*****"+item.getUser_phone().substring(item.getUser_phone().length() - 3, item.getUser_phone().length()))));

        helper.addOnClickListener(R.id.order_Rl);

        // Both the row and this view report to the same child-click listener, so the host must
        // tell them apart by the clicked view's id.
        helper.addOnClickListener(R.id.good_comment);
    }
}
