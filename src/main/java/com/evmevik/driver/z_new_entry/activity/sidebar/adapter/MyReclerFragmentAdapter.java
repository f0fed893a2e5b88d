/*
 * Renders one MyReclerBean.OrderInfoBean per row: order number, income with a "+" and "元", and a
 * formatted add time.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.adapter;

import android.text.Html;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.MyReclerBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyReclerFragmentAdapter extends BaseQuickAdapter<MyReclerBean.OrderInfoBean, BaseViewHolder> {

    public MyReclerFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReclerBean.OrderInfoBean item) {
        helper.setText(R.id.order_id, Html.fromHtml("单号: <font color='#666666'>" + item.getOrder_sn()));
        // The income value is joined as is, so the sign is always "+" whatever it holds.
        helper.setText(R.id.money, "+" + item.getIncome() + "元");
        // The time view id comes from the util library's R class, not the app's.
        helper.setText(com.util.lib.R.id.time, Html.fromHtml("时间: <font color='#666666'>" + TimeUtils.convert(item.getAdd_time())));
    }
}
