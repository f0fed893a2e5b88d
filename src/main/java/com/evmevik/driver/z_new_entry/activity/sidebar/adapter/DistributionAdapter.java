/*
 * Renders one distribution record per row: order number, earned amount, formatted time and user
 * phone, each prefixed by a Chinese label.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.adapter;

import android.text.Html;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.DistributionsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DistributionAdapter extends BaseQuickAdapter<DistributionsBean.ListEntity, BaseViewHolder> {

    public DistributionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributionsBean.ListEntity item) {
        // Html.fromHtml puts the value after the label inside a grey font tag. The tag is never
        // closed, so the colour runs to the end of the text.
        helper.setText(R.id.order_id, Html.fromHtml("单号: <font color='#666666'>" + item.getOrder_sn()));
        helper.setText(R.id.money, "+" + item.getMoney() + "元");
        // This id comes from the util library's R class, so the row layout must contain a view
        // with that id. The add time goes through TimeUtils.convert before display.
        helper.setText(com.util.lib.R.id.time, Html.fromHtml("时间: <font color='#666666'>" + TimeUtils.convert(item.getAdd_time())));
        helper.setText(R.id.iphone, Html.fromHtml("电话: <font color='#666666'>" + item.getUser_phone()));
    }

}
