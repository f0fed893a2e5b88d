/*
 * Holds a status code, message and raw body for a request; new fills code and message from a
 * StateCode constant.
 */
package com.evmevik.driver.z_new_entry

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.util.lib.http.StateCode

open class HttpResponse(val stateCode: Int, val msg: String, val result: String) {

    companion object {
        fun new(stateCode: StateCode, result: String = ""): HttpResponse {
            return HttpResponse(stateCode.stateCode, stateCode.msg, result)
        }
    }

    val isSuccess: Boolean
        get() = stateCode == StateCode.OK.stateCode

    /**
     * Parses result anew on each access, so repeated readers should keep the returned object.
     */
    val asJson : JSONObject
        get() = JSON.parseObject(result)
}
