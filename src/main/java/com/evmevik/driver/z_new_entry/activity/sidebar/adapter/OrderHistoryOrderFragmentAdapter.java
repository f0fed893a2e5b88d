/*
 * Shows past orders from HistoryDataListBean: order number, order source, formatted call time, a
 * masked customer phone and a payment state. Taps on the row go to the adapter's child-click
 * listener.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.HistoryDataListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderHistoryOrderFragmentAdapter extends BaseQuickAdapter<HistoryDataListBean,BaseViewHolder> {


    public OrderHistoryOrderFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryDataListBean item) {

        // The &nbsp; entities pad the three-character label so it lines up with the four-character
        // labels below.
        helper.setText(R.id.order_number, Html.fromHtml("订&nbsp;&nbsp;单&nbsp;&nbsp;号：<font color='#666666'>" + item.getOrder_sn()));
        helper.setText(R.id.call_time,Html.fromHtml("订单来源：<font color='#666666'>" + item.getOrder_from()));
        helper.setText(R.id.order_source, Html.fromHtml("呼叫时间：<font color='#666666'>" + TimeUtils.convert(item.getCall_time())));
        // An empty or null phone shows nothing. Otherwise the first three and last three
        // characters stay and five asterisks go between, so "12345678901" becomes "123*****901".
        helper.setText(R.id.client_phone, Html.fromHtml("客户电话：<font color='#666666'>" +
                (TextUtils.isEmpty(item.getUser_phone()) ? "" : item.getUser_phone().substring(0,3)+"*****"+item.getUser_phone().substring(item.getUser_phone().length() - 3, item.getUser_phone().length())))
        );

        // Only "1" (paid) and "0" (unpaid) set the text. Any other value leaves whatever text the
        // view already holds.
        if(TextUtils.equals(item.getWx_qrcode_pay(),"1")){
            helper.setText(R.id.good_comment, "已付款");
        }else if(TextUtils.equals(item.getWx_qrcode_pay(),"0")){
            helper.setText(R.id.good_comment, "未付款");
        }

        helper.addOnClickListener(R.id.order_Rl);
    }
}
