/*
 * Sends trip-stage and pricing requests for an order. Each method adds order or location fields to
 * buildParam() and posts them with postAsync.
 */
package com.evmevik.driver.z_new_entry.api

import com.util.lib.http.UrlConfig

object DrivingApi : ServerApi(){

    /**
     * Coordinates are turned into text with Double's default form, e.g. 30.5 → "30.5".
     */
    suspend fun submitArrivePosition(order_id: String,latitude: Double, longitude: Double) = buildParam().let {
        it.put("order_id", order_id)
        it.put("latitude", "${latitude}")
        it.put("longitude","${longitude}")
        postAsync(UrlConfig.ARRIVE_POSITION,it)
    }

    suspend fun startDrive(order_id: String) = buildParam().let {
        it.put("order_id", order_id)
        postAsync(UrlConfig.START_DRIVE,it)
    }

    /**
     * Only the buildParam() fields are sent; no order is named.
     */
    suspend fun loadChargeStandard() = buildParam().let {
        postAsync(UrlConfig.GET_CHANRGING_STANDARD,it)
    }

    suspend fun changeDriver(order_id: String) = buildParam().let {
        it.put("order_id", order_id)
        postAsync(UrlConfig.CHANGE_DRIVER,it)
    }

    suspend fun virtualNumber(phone: String)  = buildParam().let {
        it.put("user_phone", phone)
        postAsync(UrlConfig.DIANXIN_PHONE_SEND,it)
    }

    /**
     * The caller's version number is sent under the update_time key as decimal text, e.g. 3 → "3".
     */
    suspend fun getRegionFence(version: Int) = buildParam().let {
        it.put("update_time", version.toString())
        postAsync(UrlConfig.GET_REGIONAL_FENCE,it)
    }
}
