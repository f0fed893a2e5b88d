/*
 * Fills a scan-code order record row with its time, seller phone, optional user phone, driver
 * label, start address and optional end address.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.adapter;

import android.text.TextUtils;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.ScanCodeOrderRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ScanOrderRecordAdapter extends BaseQuickAdapter<ScanCodeOrderRecordBean, BaseViewHolder> {

    public ScanOrderRecordAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, ScanCodeOrderRecordBean item) {
        helper.setText(R.id.order_time,item.getCreate_time()) ;
        helper.setText(R.id.shop_phone,item.getSeller_phone()) ;
        // setGone keeps user_phone_ll visible only when the phone is non-empty; otherwise the
        // whole line is GONE. End address at 203 follows the same rule.
        helper.setText(R.id.user_phone,item.getUser_phone()).setGone(R.id.user_phone_ll, !TextUtils.isEmpty(item.getUser_phone()));
        // Driver label joins name and number with " * ", e.g. real_name "A" and driver_sn "12"
        // give "A * 12".
        helper.setText(R.id.order_driver,item.getReal_name()+" * "+item.getDriver_sn()) ;
        helper.setText(R.id.start_address,item.getAddress()) ;
        helper.setText(R.id.end_address,item.getDis_address()).setGone(R.id.end_address_ll, !TextUtils.isEmpty(item.getDis_address()));
    }


}
