/*
 * Bridges an OkHttp asynchronous call to a coroutine. OkHttp calls onFailure or onResponse on its
 * own thread, and each turns the outcome into a JsonResponse with a StateCode. It offers that
 * result to a one-slot channel, and awaitResult suspends on the channel until the result arrives.
 * An IOException while reading a successful body goes through onFailure, so it yields NET_ERROR.
 * Each call produces one offer, so a second awaitResult would find nothing to receive.
 */
package com.evmevik.driver.z_new_entry

import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.util.LogUtil
import com.util.lib.http.StateCode
import kotlinx.coroutines.channels.Channel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class OkJsonAsyncCallback : Callback {

    companion object {
        private val TAG = OkJsonAsyncCallback::class.java.simpleName
    }

    /**
     * Capacity 1 lets the callback leave its result before awaitResult is called, and offer never
     * blocks the OkHttp thread.
     */
    private val channel: Channel<JsonResponse> = Channel(1)

    override fun onFailure(call: Call, e: IOException?) {
        e?.let { reportException(it) }
        LogUtil.loge(TAG, "Network failure.", e)
        channel.offer(JsonResponse.new(StateCode.NET_ERROR))
    }

    override fun onResponse(call: Call, response: Response) {
        channel.offer(call.request().url().toString().let { url ->
            if (response.isSuccessful) {
                val body = try {
                    response.body()?.string()
                } catch (e: IOException) {
                    onFailure(call, e)
                    // Returning here skips the outer offer, so the NET_ERROR offered by onFailure
                    // is the only result.
                    return
                }
                body.let { bodyString ->
                    if (bodyString.isNullOrBlank()) {
                        LogUtil.loge(TAG, "Empty body response of url:".plus(url))
                        JsonResponse.new(StateCode.EMPTY_BODY)
                    } else {
                        LogUtil.loge(TAG, "json response :".plus(bodyString))
                        try {
                            // Keeps the raw body text next to the parsed object; any parse
                            // exception is caught below and becomes BAD_RESPONSE.
                            JsonResponse.new(StateCode.OK, bodyString, JSONObject.parseObject(bodyString))
                        } catch (e: Exception) {
                            reportException(RuntimeException("Bad response from url:" + url, e))
                            LogUtil.loge(TAG, "Bad server response", e)
                            JsonResponse.new(StateCode.BAD_RESPONSE)
                        }
                    }
                }
            } else {
                "HTTP状态码:".plus(response.code()).let {
                    LogUtil.loge(TAG, it.plus(" of url:").plus(url))
                    // For status 404 the message is the prefix followed by 404.
                    JsonResponse.new(StateCode.HTTP_ERROR_CODE, it)
                }
            }
        })
    }

    suspend fun awaitResult() = channel.receive()

}
