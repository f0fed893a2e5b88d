/*
 * Bridges an OkHttp callback to a coroutine. onFailure or onResponse turns the outcome into one
 * HttpResponse and offers it to a one-slot channel, and awaitResult suspends until that value
 * arrives. A successful body is parsed as JSON, and its status field decides whether the call
 * succeeded as a business operation. A token-error result also posts a TokenErrorEvent carrying
 * the HttpUtil version read when the callback was created.
 */
package com.evmevik.driver.z_new_entry

import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.util.LogUtil
import com.util.lib.http.HttpUtil
import com.util.lib.http.StateCode
import com.util.lib.http.TokenErrorEvent
import java.io.IOException
import kotlinx.coroutines.channels.Channel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * 用于接收请求回调，并通过挂起函数[awaitResult]返回请求结果
 */
internal class OkHttpAsyncCallback: Callback {

    private val version = HttpUtil.getInstance().version

    /**
     * Capacity 1 lets offer store the single result without blocking the OkHttp thread, even if
     * awaitResult has not been called yet.
     */
    private val channel: Channel<HttpResponse> = Channel(1)

    override fun onFailure(call: Call, e:IOException?) {
        e?.run {
            reportException(e)
        }
        LogUtil.loge(TAG, "Network failure.", e)
        channel.offer(HttpResponse.new(StateCode.NET_ERROR))
    }

    override fun onResponse(call: Call, response: Response) {
        val url = call.request().url().toString()
        channel.offer(if (response.isSuccessful) {
            val content = try {
                response.body()?.string()
            } catch (e: IOException) {
                // Reading the body failed, so the failure path sends a NET_ERROR result, and the
                // return stops a second value from being offered.
                onFailure(call, e)
                return
            }
            if (content == null) {
                LogUtil.loge(TAG, "Empty body response of url:$url")
                HttpResponse.new(StateCode.EMPTY_BODY)
            } else {
                try {
                    val jsonObject = JSONObject.parseObject(content)
                    val stateCode = jsonObject.getIntValue("status")
                    // A missing data field becomes an empty JSON object, so data.toString never
                    // runs on null.
                    val data = jsonObject["data"] ?: JSONObject()
                    LogUtil.loge(TAG, "Url :$url response:$content")
                    if (StateCode.isSuccess(stateCode)) {
                        HttpResponse.new(StateCode.OK, data.toString())
                    } else {
                        val message = jsonObject.getString("msg")
                        LogUtil.loge(TAG, "Business failed by msg:$message of url:$url")
                        HttpResponse(stateCode, message, data.toString())
                    }
                } catch (e: Exception) {
                    reportException(RuntimeException("Bad response from url:$url", e))
                    LogUtil.loge(TAG, "Bad server response", e)
                    HttpResponse.new(StateCode.BAD_RESPONSE)
                }
            }
        } else {
            "HTTP状态码:${response.code()}".run {
                LogUtil.loge(TAG, "$this of url:$url")
                // For a non-2xx reply such as 404, the message is "HTTP状态码:404" and the data is
                // empty.
                HttpResponse(StateCode.HTTP_ERROR_CODE.stateCode, this, "")
            }
        })
    }

    suspend fun awaitResult(): HttpResponse {
        val httpResponse = channel.receive()
        if (httpResponse.stateCode == StateCode.TOKEN_ERROR.stateCode) {
            EventBus.getDefault().post(TokenErrorEvent(version))
        }
        return httpResponse
    }

    companion object {
        private val TAG = OkHttpAsyncCallback::class.java.simpleName
    }
}
