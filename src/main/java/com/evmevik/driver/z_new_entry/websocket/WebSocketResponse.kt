/*
 * Holds a command's result. NETWORK_ERROR, with code -20000, is one shared instance used for
 * transport failures.
 */
package com.evmevik.driver.z_new_entry.websocket

import com.alibaba.fastjson.JSONObject

class WebSocketResponse(
        val code: Int, val msg: String? = null,
        val data: JSONObject? = null
) {
    companion object {
        val NETWORK_ERROR = WebSocketResponse(-20000, "网络请求错误，请稍后再试")
    }
}
