/*
 * Holds one region's fence polygon, built from a fastjson object by parse. isEmpty decides whether
 * there is a usable polygon. isSameAs compares flags, names, version and then the points in order,
 * so two fences with the same points in a different order are not the same.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.z_new_entry.activity.drive.manager.MyLatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RegionFenceInfo implements Serializable {
    public boolean is_district = false;
    public String region_name = "";
    public String city_name = "";
    public List<MyLatLng> list = Collections.emptyList();
    /**
     * Filled from the "update_time" key in parse, so a changed update time makes isSameAs report a
     * different fence.
     */
    public int version = 0;

    public final boolean isEmpty() {
        // A polygon needs at least three points, so two points or a null or empty list all count
        // as empty.
        return list == null || list.isEmpty() || list.size() < 3;
    }

    public boolean isSameAs(RegionFenceInfo info) {
        boolean isEquals = this.is_district == info.is_district
                && TextUtils.equals(this.region_name, info.region_name)
                && TextUtils.equals(this.city_name, info.city_name)
                && this.version == info.version;
        if (!isEquals) return false;
        // Sizes are compared first so the index loop below stays within both lists.
        if (this.list.size() != info.list.size()) return false;
        for (int i = 0; i < this.list.size(); i++) {
            if (!this.list.get(i).equals(info.list.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static RegionFenceInfo parse(JSONObject json) {
        RegionFenceInfo fenceInfo = new RegionFenceInfo();
        // getIntValue yields 0 for a missing key, so only an explicit 1 marks a district.
        fenceInfo.is_district = json.getIntValue("is_district") == 1;
        fenceInfo.region_name = json.getString("region_name");
        fenceInfo.city_name = json.getString("city_name");
        fenceInfo.version = json.getIntValue("update_time");
        JSONArray pointsJson = json.getJSONArray("list");
        // With no points, list keeps its empty default and isEmpty reports true.
        if (pointsJson == null || pointsJson.isEmpty()) {
            return fenceInfo;
        }
        List<MyLatLng> points = new ArrayList<>(pointsJson.size());
        double lat;
        double lng;
        // The raw double cast lets each array element be read as a JSONObject; it assumes every
        // element is an object.
        for (JSONObject pointJson : (Iterable<JSONObject>) (Iterable) pointsJson) {
            // A missing lat or lng key reads as 0.
            lat = pointJson.getDoubleValue("lat");
            lng = pointJson.getDoubleValue("lng");
            points.add(new MyLatLng(lat, lng));
        }
        fenceInfo.list = points;
        return fenceInfo;
    }
}
