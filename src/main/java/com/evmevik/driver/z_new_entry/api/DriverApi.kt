/*
 * Wraps driver-side server endpoints as suspend functions on a singleton, so callers must run
 * inside a coroutine. All but one start from buildParam(), add their own string fields and post
 * them with postAsync to a UrlConfig endpoint. Each returns that call's result unchanged. Ints,
 * Longs and Doubles become strings through templates before sending. No state is kept between
 * calls.
 */
package com.evmevik.driver.z_new_entry.api

import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.z_new_entry.DriverApplication
import com.util.lib.http.UrlConfig

object DriverApi: ServerApi(){

    suspend fun loadDriverInfo() = buildParam().let {
        val url = UrlConfig.GET_DRIVER_INFO
        postAsync(url, it)
    }

    suspend fun loadDriverFace(driver_id: String) = buildParam().let {
        it.put("driver_id",driver_id)
        val url = UrlConfig.GET_DRIVER_FACE
        postAsync(url, it)
    }

    /**
     * The app's versionCode is read on every call and sent as edition alongside the requested
     * status and force_login flag, e.g. state 1, force_login 0 → "1", "0".
     */
    suspend fun updateDriverState(state: Int,force_login: Int) = buildParam().let {
        it.put("status", "$state")
        it.put("edition", "${PhoneUtil.getAppPackageInfo(DriverApplication.getApplication()).versionCode}")
        it.put("force_login","$force_login")
        val url = UrlConfig.CHANGE_STATUS
        postAsync(url, it)
    }

    /**
     * The latitudes parameter is sent under the singular key latitude; both coordinates pass
     * through as the caller's strings.
     */
    suspend fun loadNearbyDriver(latitudes: String, longitude: String) = buildParam().let {
        it.put("latitude", latitudes)
        it.put("longitude", longitude)
        val url = UrlConfig.GET_NEAR_DRIVER
        postAsync(url, it)
    }

    /**
     * Unlike the other methods here, this posts a caller-built JSON body with postJsonAsync and
     * skips buildParam(), so any common fields must already be in param.
     */
    suspend fun submitDriverPositionBatch(param: JSONObject) = postJsonAsync(UrlConfig.SUBMIT_DRIVER_POSITION_BATCH, param)

    suspend fun useYouDou() = buildParam().let {
        val url = UrlConfig.USE_YOUDOU
        postAsync(url, it)
    }

    /**
     * The Long order id is written as a plain decimal string, e.g. 1024 → "1024".
     */
    suspend fun getNearbyDriverList(orderId: Long) = buildParam().let {
        it.put("order_id", "$orderId")
        val url = UrlConfig.USER_DRIVER_LIST
        postAsync(url, it)
    }

    suspend fun getNewUserStatus(driver_id: String) = buildParam().let {
        it.put("driver_id", driver_id)
        val url = UrlConfig.GET_NEWUSER_STATUS
        postAsync(url, it)
    }

    suspend fun getApplyCashBank() = buildParam().let {
        val url = UrlConfig.GET_APPLY_CASH_BANK
        postAsync(url, it)
    }

    /**
     * The sign value is supplied by the caller and sent as is; nothing here computes it.
     */
    suspend fun getOssOrderSound(driver_id: String, order_id: String, sign: String) = buildParam().let {
        it.put("driver_id", driver_id)
        it.put("order_id", order_id)
        it.put("sign", sign)
        val url = UrlConfig.GET_OSS_ORDER_SOUND
        postAsync(url, it)
    }

    suspend fun sendOrderSound(driver_id: String, order_id: String, mp3: String) = buildParam().let {
        it.put("driver_id", driver_id)
        it.put("order_id", order_id)
        it.put("mp3", mp3)
        val url = UrlConfig.SEND_ORDER_SOUND
        postAsync(url, it)
    }

    /**
     * The code the server sends after this call is what resetPassword later passes as code,
     * together with the same phone and driver_sn.
     */
    suspend fun sendResetPasswordCode(phone: String, driver_sn: String)= buildParam().let {
        it.put("driver_sn", driver_sn)
        it.put("phone", phone)
        val url = UrlConfig.GET_PWD_MESSAGE
        postAsync(url, it)
    }

    suspend fun resetPassword(phone: String, code: String, password: String, driver_sn: String) = buildParam().let {
        it.put("driver_sn", driver_sn)
        it.put("phone", phone)
        it.put("code", code)
        it.put("password", password)
        val url = UrlConfig.UPDATE_PWD
        postAsync(url, it)
    }

    /**
     * Coordinates use Double's default text form, so 116.4 becomes "116.4" but 0.0001 becomes
     * "1.0E-4".
     */
    suspend fun sendPolice(driver_id: String,longitude: Double, latitude: Double, address: String) = buildParam().let {
        it.put("driver_id", driver_id)
        it.put("longitude", "${longitude}")
        it.put("latitude","${latitude}")
        it.put("address", address)
        val url = UrlConfig.SEND_POLICE
        postAsync(url, it)
    }

    suspend fun policeSendSms(driver_id: String,order_id: String, address: String) = buildParam().let {
        it.put("driver_id", driver_id)
        it.put("order_id", order_id)
        it.put("address", address)
        val url = UrlConfig.POLICE_SEND_SMS
        postAsync(url, it)
    }

    suspend fun getSellerInfo(id: String) = buildParam().let {
        it.put("seller_id", id)
        val url = UrlConfig.GET_SELLER_INFO
        postAsync(url, it)
    }

    /**
     * The id parameter is sent as seller_id. Shop coordinates use the keys shop_lat/shop_long,
     * while the dis_ point and the plain address/latitude/longitude point each keep their own
     * keys; all values are forwarded unchanged.
     */
    suspend fun sellerMakeOrder(id: String, seller_phone: String, shop_address: String, shop_lat: String, shop_long: String,
                                dis_address: String, dis_latitude: String, dis_longitude: String, address: String, latitude: String,
                                longitude: String, user_phone: String) = buildParam().let {
        it.put("seller_id", id)
        it.put("seller_phone", seller_phone)
        it.put("shop_address", shop_address)
        it.put("shop_lat", shop_lat)
        it.put("shop_long", shop_long)
        it.put("dis_address", dis_address)
        it.put("dis_latitude", dis_latitude)
        it.put("dis_longitude", dis_longitude)
        it.put("address", address)
        it.put("latitude", latitude)
        it.put("longitude", longitude)
        it.put("user_phone", user_phone)
        val url = UrlConfig.SELLER_MAKE_ORDER
        postAsync(url, it)
    }

    /**
     * The id is sent as driver_id, not seller_id, and the page size is fixed at 20 rows.
     */
    suspend fun sellerOrderLog(id: String, page: String) = buildParam().let {
        it.put("driver_id", id)
        it.put("page", page)
        it.put("count_per_page", "20")
        val url = UrlConfig.SELLER_ORDER_LOG
        postAsync(url, it)
    }
}
