/*
 * Suspending helpers that build a request through HttpUtilHelper, enqueue it on
 * HttpUtil.getInstance() and suspend in awaitResult until the callback delivers. GET returns a
 * JsonResponse through OkJsonAsyncCallback; form and JSON POSTs return an HttpResponse through
 * OkHttpAsyncCallback.
 */
package com.evmevik.driver.z_new_entry

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.util.lib.http.HttpUtil
import com.util.lib.http.HttpUtilHelper
import okhttp3.HttpUrl

suspend fun HttpUtil.getJsonAsync(
    url: String,
    param: Map<String, String> = emptyMap(),
    needEncode: Boolean = true
): JsonResponse {
    // HttpUrl.parse returns null for a malformed url, so the !! throws for such input.
    val urlHttp = HttpUrl.parse(url)!!
    val builder = urlHttp.newBuilder()
    param.entries.forEach {
        // With needEncode true a value such as %2F is re-encoded to %252F; with false it is kept
        // as already encoded.
        if (needEncode) {
            builder.addQueryParameter(it.key, it.value)
        } else {
            builder.addEncodedQueryParameter(it.key, it.value)
        }
    }
    val request = HttpUtilHelper.buildRequest(builder.build(), "GET", null, null)
    val callback = OkJsonAsyncCallback()
    HttpUtil.getInstance().enqueueRequest(request, callback)
    return callback.awaitResult()
}

suspend fun HttpUtil.postRequestAsync(url: String, params: Map<String, String>): HttpResponse {
    val request = HttpUtilHelper.buildRequest(url, "POST", HttpUtilHelper.buildFormRequestBody(params), null)
    // Only parameter names are logged, not their values.
    Log.e("DriverHttp", "requestParams:${params.keys}" )
    val callback = OkHttpAsyncCallback()
    HttpUtil.getInstance().enqueueRequest(request, callback)
    return callback.awaitResult()
}

suspend fun HttpUtil.postJsonAsync(url: String, jsonObject: JSONObject): HttpResponse {
    val request = HttpUtilHelper.buildRequest(url, "POST", HttpUtilHelper.buildJsonRequestBody(jsonObject), null)
    Log.e("DriverHttp", "requestParams:${jsonObject.keys}" )
    val callback = OkHttpAsyncCallback()
    HttpUtil.getInstance().enqueueRequest(request, callback)
    return callback.awaitResult()
}
