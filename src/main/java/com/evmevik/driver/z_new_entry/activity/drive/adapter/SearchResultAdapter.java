/*
 * Feeds the search-result ListView, where each PoiWrapper is either a real POI row showing its
 * name and address or, when its poiInfo is null, a "no result" row. getView picks the layout from
 * that null check. It reuses a recycled view only when the view is the same kind, which it tells
 * by whether a ViewHolder tag is present.
 */
package com.evmevik.driver.z_new_entry.activity.drive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.activity.drive.bean.PoiWrapper;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    private List<PoiWrapper> poiInfoList;
    private PoiInfo mockDestPoi;


    public SearchResultAdapter(PoiInfo mockDestPoi) {
        poiInfoList = new ArrayList<>();
        this.mockDestPoi = mockDestPoi;
    }

    /**
     * A null list is ignored and the old rows stay. Otherwise the given list is stored by
     * reference and the ListView is told to redraw.
     */
    public void setDataList(List<PoiWrapper> poiInfoList) {
        if (poiInfoList != null) {
            this.poiInfoList = poiInfoList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return poiInfoList.size();
    }

    /**
     * Returns null only for an empty list; any out-of-range position on a non-empty list throws
     * from List.get.
     */
    @Override
    public PoiWrapper getItem(int position) {
        if (poiInfoList.size() > 0)
            return poiInfoList.get(position);
        return null;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PoiWrapper wrapper = poiInfoList.get(position);

        if (view == null) {
            if (wrapper.poiInfo != null) {
                //构建普通View
                view = buildNormalView(wrapper, parent);
            } else {
                //构建空的View
                view = buildEmptyView(parent);
            }
        } else {
            // Placeholder views have no tag, so a null holder marks a recycled empty view. A
            // recycled empty view with a real wrapper gets a new normal view. A normal view with a
            // placeholder wrapper gets a new empty view. An empty view with a placeholder wrapper
            // is returned unchanged.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null && wrapper.poiInfo != null) {
                //构建普通View
                view = buildNormalView(wrapper, parent);
            } else if (holder != null && wrapper.poiInfo == null) {
                //构建空的View
                view = buildEmptyView(parent);
            } else if (holder != null) {
                //更新普通View中内容
                updateNormalView(wrapper, view);
            }
        }

        return view;
    }

    private View buildNormalView(PoiWrapper wrapper, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_layout, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.addressName = view.findViewById(R.id.address_item);
        holder.addressDeatil = view.findViewById(R.id.address_deatil);
        view.setTag(holder);
        holder.processData(wrapper);

        return view;
    }

    private View buildEmptyView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_result, parent, false);
    }

    private void updateNormalView(PoiWrapper wrapper, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.processData(wrapper);
    }

    /**
     * Caches the two text views of a normal row. processData reads poiInfo without a null check,
     * and getView only calls it for wrappers whose poiInfo is non-null.
     */
    private class ViewHolder {
        private TextView addressName;
        private TextView addressDeatil;

        private void processData(PoiWrapper wrapper) {
            PoiInfo poiInfo = wrapper.poiInfo;
            addressName.setText(poiInfo.name);
            addressDeatil.setText(poiInfo.address);
        }
    }
}
