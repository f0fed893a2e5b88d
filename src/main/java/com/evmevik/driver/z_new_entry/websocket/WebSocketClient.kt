/*
 * Sends JSON commands over one shared WebSocketConnection, reconnecting first when it is down,
 * then suspends on a one-slot channel keyed by a fresh message id for up to ten seconds. Each call
 * removes its own entry from the id-to-channel map once it ends, whatever the outcome. A failure
 * to connect, to send, or to receive in time yields NETWORK_ERROR.
 */
package com.evmevik.driver.z_new_entry.websocket

import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.util.LogUtil
import com.util.lib.http.UrlConfig
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object WebSocketClient {
    // 响应等待超时
    private const val RESPONSE_TIMEOUT = 10 * 1000L

    private val TAG = javaClass.simpleName

    private val connection = WebSocketConnection()

    // 消息id生成器
    private val msgIdGen = AtomicInteger(0)

    // 消息id与对应的回调Channel
    private val responseChannelMap = ConcurrentHashMap<Int, Channel<WebSocketResponse>>()

    init {
        // Registered once, when the object is first used, so every incoming text frame from the
        // connection reaches onMessage.
        connection.setOnMessageCallback(::onMessage)
    }

    /**
     * 获取连接，如果断开则重连
     */
    suspend fun ensureConnection(): Boolean {
        return if (connection.isConnected) {
            true
        } else {
            connection.connect(UrlConfig.WEBSOCKET)
        }
    }

    suspend fun sendCommand(cmd: String?, param: JSONObject?): WebSocketResponse {
        if (!ensureConnection()) {
            return WebSocketResponse.NETWORK_ERROR
        }
        // Ids start at 1 and grow by one per call, so the frame looks like
        // {"cmd":cmd,"data":param,"id":1}; the id is also this call's channel key.
        val id = msgIdGen.incrementAndGet()
        val json = JSONObject().apply {
            this["cmd"] = cmd
            this["data"] = param
            this["id"] = id
        }
        val sended = connection.send(json.toJSONString())
        if (!sended) {
            return WebSocketResponse.NETWORK_ERROR
        }
        var channel = responseChannelForId(id)
        return try {
            // A TimeoutCancellationException after 10 000 ms is caught below like any other
            // exception and turns into NETWORK_ERROR.
            withTimeout(RESPONSE_TIMEOUT) {
                return@withTimeout channel.receive()
            }
        } catch (e: Exception) {
            WebSocketResponse.NETWORK_ERROR
        } finally {
            removeChannelForId(id)
        }
    }

    /**
     * 收到消息的回调
     */
    private fun onMessage(payload: String) {
        JSONObject.parse(payload)
    }

    private fun responseChannelForId(id: Int): Channel<WebSocketResponse> {
        var channel = responseChannelMap[id]
        if (channel == null) {
            channel = Channel(1)
            // putIfAbsent returns the channel another caller stored first, so concurrent lookups
            // for the same id share one channel instead of each getting its own.
            channel = responseChannelMap.putIfAbsent(id, channel) ?: channel
        }
        return channel
    }

    private fun removeChannelForId(id: Int) {
        responseChannelMap.remove(id)
    }

    private fun putResponseForCmd(id: Int, webSocketResponse: WebSocketResponse) {
        if (!responseChannelForId(id).offer(webSocketResponse)) {
            LogUtil.loge(TAG, "响应缓冲区满，丢弃消息")
        }
    }

}
