/*
 * Wraps one OkHttp WebSocket. connect opens it and suspends until the listener reports open or
 * failure through a one-slot channel; send writes text frames to the current socket; disconnect
 * closes it. The listener keeps the connected flag and the socket reference in step with OkHttp's
 * callbacks. It forwards each text frame to the callback from setOnMessageCallback, which must be
 * set before the first message arrives.
 */
package com.evmevik.driver.z_new_entry.websocket

import com.evmevik.driver.util.LogUtil
import kotlinx.coroutines.channels.Channel
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.concurrent.TimeUnit

/**
 * 管理Websocket连接
 * - 只负责连接、断开、监听等
 * - 无线程保护，需由外部整合
 */
class WebSocketConnection {

    companion object {
        private val TAG = WebSocketConnection::class.java.simpleName
        private const val NORMAL_CLOSE_CODE = 1000
    }

    private lateinit var client: OkHttpClient

    private var websocket: WebSocket? = null
    private var _isConnected = false
    private val listener = MyWebSocketListener()

    private lateinit var onMessageCallback: (String) -> Unit
    /**
     * Capacity one lets the listener offer its result without blocking, even when nothing is
     * waiting yet.
     */
    private val connectResultChannel = Channel<Boolean>(1)

    val isConnected: Boolean
        get() = _isConnected

    fun setOnMessageCallback(value: (String) -> Unit) {
        onMessageCallback = value
    }

    suspend fun connect(url: String): Boolean {
        // A new client is built on every connect, with a three-second connect timeout, so an
        // unreachable host ends in onFailure within that time.
        client = OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS) // 连接超时设为3秒
                .build()
        val request = Request.Builder().url(url).build()
        // 丢弃上一个连接遗留的结果
        connectResultChannel.poll()
        websocket = client.newWebSocket(request, listener)
        // Only onOpen and onFailure offer a result, so this suspends until one of them runs.
        return connectResultChannel.receive()
    }

    /**
     * 手动断开Websocket连接
     */
    fun disconnect() {
        val websocket = this.websocket
        if (websocket != null) {
            // 先置空并标记为断开，再关闭
            this.websocket = null
            _isConnected = false
            websocket.close(NORMAL_CLOSE_CODE, "主动关闭")
        }

    }

    /**
     * 通过Websocket发送消息
     * @return 是否发送成功
     */
    fun send(payload: String): Boolean {
        val websocket = this.websocket
        if (websocket == null) {
            LogUtil.loge(TAG, "Websocket发送失败，链接已关闭. Payload:$payload")
            return false
        }
        // False when OkHttp will not enqueue the frame, for example when the socket is closing or
        // has already failed.
        return websocket.send(payload)
    }

    private inner class MyWebSocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            LogUtil.loge(TAG, "WS链接已成功建立")
            _isConnected = true
            websocket = webSocket
            connectResultChannel.offer(true)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            LogUtil.loge(TAG, "WS链接建立失败")
            _isConnected = false
            websocket = null
            connectResultChannel.offer(false)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            LogUtil.loge(TAG, "WS链接将要关闭")
            _isConnected = false
            websocket = null
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            onMessageCallback.invoke(text)
        }

        // 收到二进制消息的回调
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            // 暂不支持二进制消息
            LogUtil.loge(TAG, "WS收到了二进制帧，丢弃")
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            LogUtil.loge(TAG, "WS链接已经关闭")
            _isConnected = false
            websocket = null
        }
    }
}
