/*
 * Where a fix came from, each carrying a readable label in desc.
 */
package com.evmevik.driver.z_new_entry.location

enum class LocationDataSource(val desc: String) {
    GPS("GPS"),
    // 基站
    CELL("基站"),
    WIFI("WiFi"),
    CACHED("缓存数据"),
    UNKNOWN("未知")
}
