/*
 * Base class for the api objects. buildParam starts every form with driver_id and token taken from
 * DriverModel. postAsync and postJsonAsync hand a form or a JSONObject to HttpUtil's suspending
 * extension functions. Subclasses add their own fields to a fresh map and post it.
 */
package com.evmevik.driver.z_new_entry.api

import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.postJsonAsync
import com.evmevik.driver.z_new_entry.postRequestAsync
import com.util.lib.http.HttpUtil

/**
 * Base of the api objects: the base fields every call starts from and the suspending posts.
 */
abstract class ServerApi {

    companion object {
        /**
         * Reads the id from DriverModel on every call instead of caching it.
         */
        fun getDriverId(): String = DriverModel.getDriverId()
    }

    /**
     * A new map holding the base fields, driver_id and token, as the Java screens send them.
     */
    fun buildParam() = HashMap<String, String>().apply {
        // DriverModel is read at build time, so a token change takes effect on the next call. Each
        // call gets its own map, so fields added by one request never leak into another.
        put("driver_id", DriverModel.getDriverId())
        put("token", DriverModel.getToken())
    }

    /**
     * Returns whatever HttpUtil's postRequestAsync yields, with no handling of its own.
     */
    suspend fun postAsync(url: String, params: Map<String, String>) = HttpUtil.getInstance().postRequestAsync(url, params)

    suspend fun postJsonAsync(url: String, json: JSONObject) = HttpUtil.getInstance().postJsonAsync(url, json)
}
