/*
 * Converts the app's MyLatLng into a Baidu LatLng for fence polygons.
 */
@file:JvmName("RegionFenceLoaderKt")

package com.evmevik.driver.z_new_entry.activity.drive.model

import com.evmevik.driver.z_new_entry.activity.drive.manager.MyLatLng
import com.baidu.mapapi.model.LatLng

internal fun MyLatLng.toBdLatLng() = LatLng(lat, lng)
