/*
 * Builds the JSON object for one CachedLocation that both upload methods add to the positions
 * array, with is_circle carrying isOutsideFence().
 */
@file:JvmName("CommitLocationServiceKt")

package com.evmevik.driver.z_new_entry.location

import com.alibaba.fastjson.JSONObject

internal fun CachedLocation.toTrajectoryJson(): JSONObject {
    return JSONObject().apply {
        put("error_circle", errorCircle)
        put("speed", speed)
        put("longitude", longitude)
        put("latitude", latitude)
        put("order_id", orderId)
        put("timestamp", timestamp)
        // 是否在围栏外
        put("is_circle", isOutsideFence())
    }
}
