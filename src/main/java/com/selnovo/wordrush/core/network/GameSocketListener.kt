package com.selnovo.wordrush.core.network

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import network.api.NetworkConfig
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The game WebSocket's listener (WebSocketConnectCoroutine): each text frame is a WsEvent {type, payload}, sent into
 * [scope]'s channel; a frame that is not one is skipped. The socket's end closes the channel, a failure with its error.
 */
class GameSocketListener(private val scope: ProducerScope<*>, private val config: NetworkConfig) : WebSocketListener() {
    override fun onMessage(webSocket: WebSocket, text: String) {
        val event = runCatching { config.json.decodeFromString(WsEvent.serializer(), text) }.getOrNull() ?: return
        @Suppress("UNCHECKED_CAST")
        (scope as SendChannel<Any?>).trySend(event)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(code, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        scope.close()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        scope.close(t)
    }
}
