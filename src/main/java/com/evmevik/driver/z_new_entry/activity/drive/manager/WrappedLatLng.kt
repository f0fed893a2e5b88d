/*
 * Pairs a Baidu map LatLng with an integer timestamp; the secondary constructor builds the LatLng
 * from raw latitude and longitude.
 */
package com.evmevik.driver.z_new_entry.activity.drive.manager

import com.baidu.mapapi.model.LatLng

/**
 * 包装类
 * [latLng] 经纬度
 * [timestamp] 时间戳
 */
class WrappedLatLng constructor(val latLng: LatLng, val timestamp: Int) {

    constructor(latitude: Double, longitude: Double, timestamp: Int) : this(LatLng(latitude, longitude), timestamp)
}
