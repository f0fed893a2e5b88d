/*
 * Binds a sectioned income list. Header rows show the date label held in MySelect.header. Content
 * rows show the Items wrapped in MySelect.t: amount, driver name, driver number, order number,
 * time and portrait.
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain.adapter;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.widget.CircleImageView;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.bean.Items;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.bean.MySelect;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyIncomeListAdapter extends BaseSectionQuickAdapter<MySelect, BaseViewHolder> {

    public MyIncomeListAdapter(int layoutResId, int sectionHeadResId, List<MySelect> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySelect item) {
        helper.setText(R.id.date_tv, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySelect item) {
        Items data = item.t;
        helper.setText(R.id.money_tv, "+ " + data.getMoney());
        // The empty-string prefix turns each value into a String, so a null field displays as the
        // text "null".
        helper.setText(R.id.drive_name_tv, "" + data.getReal_name());
        helper.setText(R.id.numbering_tv, "" + data.getDriver_sn());
        helper.setText(R.id.order_tv, "" + data.getOrder_sn());
        // add_time is formatted by TimeUtils.converthhmm here, while the date label comes from the
        // section header row.
        helper.setText(R.id.time_tv, "" + TimeUtils.converthhmm(data.getAdd_time()));

        // Uses the same logo placeholder and RESOURCE disk caching as the captain list.
        Glide.with(mContext).load(data.getPortrait())
                .apply(new RequestOptions().placeholder(R.drawable.logo)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into((CircleImageView) helper.getView(R.id.dv_photo_income));
    }
}
