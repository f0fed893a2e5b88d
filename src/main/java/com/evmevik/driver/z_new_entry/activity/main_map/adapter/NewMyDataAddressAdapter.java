/*
 * Binds a Baidu map PoiInfo's name and address into a row, and registers the row container as a
 * child-click target so clicks go through the adapter's item-child-click listener.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.adapter;

import com.evmevik.driver.activity.R;
import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewMyDataAddressAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public NewMyDataAddressAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.name_txt, item.name);
        helper.setText(R.id.address_txt, item.address);
        // Registers the whole row container, so a tap anywhere on it counts as a child click of
        // rl_listview_item.
        helper.addOnClickListener(R.id.rl_listview_item);
    }
}
