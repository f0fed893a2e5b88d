/*
 * Holds the suspending calls for driving an order. Each call starts from ServerApi.buildParam's
 * base fields, adds its own fields as strings and posts them to a UrlConfig endpoint through
 * postAsync, whose result it returns. Numbers are turned into strings with templates, so 42L
 * becomes "42". endDrive and estimateKM share tripParam, so both endpoints always receive the same
 * set of trip fields.
 */
package com.evmevik.driver.z_new_entry.api

import com.evmevik.driver.z_new_entry.activity.drive.bean.DecOrderBean
import com.evmevik.driver.z_new_entry.location.UniversalLocation
import com.util.lib.http.UrlConfig

object OrderApi : ServerApi() {

    /**
     * Sends only the base fields from buildParam.
     */
    suspend fun continueOrder() = buildParam().let {
        postAsync(UrlConfig.CONTINUE_UNFINISHED_ORDER, it)
    }

    /**
     * accept goes out as "1", a rejection as "0".
     */
    suspend fun sureOrder(send_order_driver_id: String?, accept: Boolean) = buildParam().let {
        // A null id is sent as an empty string rather than being left out of the form.
        it.put("send_order_driver_id", send_order_driver_id ?: "")
        it.put("accept", if (accept) "1" else "0")
        postAsync(UrlConfig.SURE_ORDER, it)
    }

    suspend fun createOrderByPhone(phone: String) = buildParam().let {
        it.put("user_phone", phone)
        postAsync(UrlConfig.CRETE_ORDER, it)
    }

    /**
     * Coordinates go through UniversalLocation's truncated-string getters, while the address is
     * sent as it stands. The driverId passed here overwrites the driver_id that buildParam already
     * put in the map.
     */
    suspend fun loadQRCodeForCreateOrder(driverId: String, location: UniversalLocation) = buildParam().let {
        it.put("driver_id", driverId)
        it.put("latitude", location.getTruncatedLatitudeString())
        it.put("longitude", location.getTruncatedLongitudeString())
        it.put("address", location.address)
        postAsync(UrlConfig.DRIVER_QRCODE, it)
    }

    /**
     * driverId comes first and orderId last, and both are Long, so swapping them at a call site
     * compiles but posts the wrong ids.
     */
    suspend fun transferOrder(driverId: Long, str: String, orderId: Long) = buildParam().let {
        it.put("order_id", "$orderId")
        it.put("target_driver_id", "$driverId")
        it.put("reason", str)
        postAsync(UrlConfig.DRIVER_REDEPLOY_LIST, it)
    }

    /**
     * 结束代驾: the trip as the driver ends it.
     */
    suspend fun endDrive(startAddress: String, destination: String, waitTime: Int, arriveTimestamp: Int,
                         countKm: String, destLocation: UniversalLocation, orderId: Long) =
        postAsync(UrlConfig.DAIJIA_END, tripParam(startAddress, destination, waitTime, arriveTimestamp, countKm, destLocation, orderId))

    /**
     * 估算价格: the same trip fields, asking the fare for a corrected distance.
     */
    suspend fun estimateKM(startAddress: String, arrivalAddress: String, waitTime: Int, endTime: Int,
                           distance: String, location: UniversalLocation, orderId: Long) =
        postAsync(UrlConfig.ESTIMATEKM, tripParam(startAddress, arrivalAddress, waitTime, endTime, distance, location, orderId))

    /**
     * apply returns the map itself, so tripParam hands postAsync a fully filled map. Int values
     * become decimal strings, so waitTime 15 is sent as "15".
     */
    private fun tripParam(startAddress: String, destination: String, waitTime: Int, endTime: Int,
                          km: String, location: UniversalLocation, orderId: Long) = buildParam().apply {
        put("order_id", "$orderId")
        put("start_address", startAddress)
        put("destination", destination)
        put("wait_time", "$waitTime")
        put("end_time", "$endTime")
        put("kilometres", km)
        put("latitude", location.getTruncatedLatitudeString())
        put("longitude", location.getTruncatedLongitudeString())
    }

    suspend fun getOrderInfo(orderId: Long) = buildParam().let {
        it.put("order_id", "$orderId")
        postAsync(UrlConfig.GET_ORDER, it)
    }

    /**
     * 报单: the settled order as the charge screen left it.
     */
    suspend fun submitOrder(decOrderBean: DecOrderBean) = buildParam().let {
        // price, user_money and coupon_money fall back to "0" when null. Values put through a
        // string template are sent in their toString form.
        it.put("order_id", decOrderBean._id)
        it.put("pay_method", "${decOrderBean.pay_method}")
        it.put("price", decOrderBean.price ?: "0")
        it.put("need_pay", "${decOrderBean.needPayMoney}")
        it.put("kilometres", decOrderBean.submitDistance)
        it.put("wait_time", decOrderBean.waitTime)
        it.put("wait_money", decOrderBean.waitMoney)
        it.put("return_fee", decOrderBean.returnFree)
        it.put("add_money", "${decOrderBean.add_money}")
        it.put("is_use_money", "${decOrderBean.is_use_money}")
        it.put("user_money", decOrderBean.user_money ?: "0")
        it.put("coupon_id", decOrderBean.coupon_id)
        it.put("coupon_money", decOrderBean.coupon_money ?: "0")
        it.put("experience_card_id", decOrderBean.experience_card_id)
        it.put("experience_card_money", "${decOrderBean.experience_card_money}")
        it.put("remark", decOrderBean.remark)
        postAsync(UrlConfig.REPORT_ORDER, it)
    }

    /**
     * The card number and password are posted as plain form fields alongside the base fields.
     */
    suspend fun verifyTrialCard(cardNo: String, password: String) = buildParam().let {
        it.put("card_no", cardNo)
        it.put("password", password)
        postAsync(UrlConfig.GET_CHARGE_CARD_INFO, it)
    }
}
