package network.api

import com.selnovo.wordrush.core.network.GameSocketListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import okhttp3.Request
import okhttp3.WebSocket

/**
 * Producer block that opens the game WebSocket for [token] and cancels its call
 * once the producer scope closes.
 */
fun WebSocketConnectCoroutine(token: String, config: NetworkConfig): suspend ProducerScope<*>.() -> Unit = {
    val request = Request.Builder().url(BackendConfig.wsUrl + "game/ws?token=$token").build()
    // The shared client opens the socket; each WsEvent it receives goes into this producer.
    val http = config.http
    val webSocket = Ref.ObjectRef<WebSocket>()
    webSocket.element = http.newWebSocket(request, GameSocketListener(this, config))
    awaitClose { DispatchLambda(webSocket, 0)() }
}
