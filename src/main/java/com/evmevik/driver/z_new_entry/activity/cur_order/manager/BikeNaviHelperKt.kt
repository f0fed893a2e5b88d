/*
 * Converts a LatLng into a BNRoutePlanNode with the same latitude and longitude, for use within
 * this file only.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order.manager

import com.baidu.mapapi.model.LatLng
import com.baidu.navisdk.adapter.BNRoutePlanNode

private fun LatLng.toBNRoutePlanNode(): BNRoutePlanNode {
    return BNRoutePlanNode.Builder()
        .latitude(latitude)
        .longitude(longitude)
        .build()
}
