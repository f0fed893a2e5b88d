/*
 * Fills one row per driver in the captain list: portrait, driver number and name, plus an
 * enable/disable toggle whose look follows the driver's is_able value. Clicks on the toggle are
 * registered as child clicks, so the owner handles them through the adapter's child-click
 * listener.
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain.adapter;

import android.text.TextUtils;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.widget.CircleImageView;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.bean.MyCaptainListBean;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.fragment.MyCaptainFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyCaptainListAdapter extends BaseQuickAdapter<MyCaptainListBean, BaseViewHolder> {

    public MyCaptainListAdapter(int layoutResId, MyCaptainFragment myCaptainFragment) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCaptainListBean item) {
        helper.addOnClickListener(R.id.disable_bt);
        // "1" shows the disable drawable and hides the delete icon and the reason. "2" shows the
        // enable drawable and the disable reason. Any other value leaves these views as the
        // recycled holder last set them.
        if (TextUtils.equals(item.getIs_able(), "1")) {
            helper.setBackgroundRes(R.id.disable_bt, R.drawable.disable);
            helper.setVisible(R.id.delete_img, false);
            helper.setVisible(R.id.reason_tv, false);
        } else if (TextUtils.equals(item.getIs_able(), "2")) {
            helper.setBackgroundRes(R.id.disable_bt, R.drawable.enable);
            helper.setTextColor(R.id.reason_tv, mContext.getResources().getColor(R.color.yuer_mingxi_jian_color));
            helper.setText(R.id.reason_tv, "【禁用原因】 " + item.getDisable_reason());
            helper.setVisible(R.id.delete_img, true);
            helper.setVisible(R.id.reason_tv, true);
        }
        // The logo is shown until the portrait loads, and only the decoded resource is cached on
        // disk.
        Glide.with(mContext).load(item.getPortrait()).apply(new RequestOptions().placeholder(R.drawable.logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into((CircleImageView) helper.getView(R.id.dv_photo));

        helper.setText(R.id.numbering_tv, item.getDriver_sn());
        helper.setText(R.id.drive_name_tv, item.getReal_name());
    }
}
