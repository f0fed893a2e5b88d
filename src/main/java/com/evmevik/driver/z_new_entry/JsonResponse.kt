/*
 * Extends HttpResponse with a parsed JSONObject; new defaults to an empty result and a fresh empty
 * JSONObject, so json is never null.
 */
package com.evmevik.driver.z_new_entry

import com.alibaba.fastjson.JSONObject
import com.util.lib.http.StateCode

class JsonResponse(stateCode: Int, msg: String, result: String, val json: JSONObject) : HttpResponse(stateCode, msg, result) {
    companion object {
        fun new(stateCode: StateCode, result: String = "", json: JSONObject = JSONObject()): JsonResponse {
            return JsonResponse(stateCode.stateCode, stateCode.msg, result, json)
        }
    }
}
