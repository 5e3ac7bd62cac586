package network.api

import E.w_2
import G0.p_2
import N5.A_2
import N5.y_2
import N5.z_2
import R5.j_2
import com.selnovo.wordrush.core.network.GameSocketListener
import java.net.ProtocolException
import java.util.Collections
import java.util.Random
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Producer block that opens the game WebSocket for [token] and cancels its call
 * once the producer scope closes.
 */
fun WebSocketConnectCoroutine(token: String, config: NetworkConfig): suspend ProducerScope<*>.() -> Unit = {
    val request = p_2().apply { w("wss://backend.example/game/ws?token=$token") }.k()
    val http = config.http
    val webSocket = a6.d_2(Q5.d_2.i, request, GameSocketListener(this, config), Random(), http.E.toLong(), http.F)
    if (request.c.b("Sec-WebSocket-Extensions") != null) {
        // A caller-supplied Sec-WebSocket-Extensions header is rejected, because the upgrade
        // request sets that header itself.
        webSocket.c(ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"))
    } else {
        // Handshake client: a copy of the shared client's configuration.
        val builder = y_2()
        builder.a = http.a
        builder.b = http.b
        builder.c.addAll(http.c)
        builder.d.addAll(http.d)
        builder.f = http.f
        builder.g = http.g
        builder.h = http.h
        builder.i = http.j
        builder.j = http.k
        builder.k = http.l
        builder.l = http.m
        builder.m = http.n
        builder.n = http.p
        builder.o = http.q
        builder.p = http.r
        builder.q = http.s
        builder.r = http.t
        builder.s = http.v
        builder.t = http.w
        builder.u = http.x
        builder.v = http.y
        builder.w = http.z
        builder.x = http.B
        builder.y = http.C
        builder.z = http.D
        builder.A = http.E
        builder.B = http.F
        builder.C = http.G
        builder.e = G3.a_2()
        // The protocol list must include h2_prior_knowledge or http/1.1, and h2_prior_knowledge
        // must stand alone. The list may contain neither http/1.0 nor null, and SPDY_3 is dropped
        // afterwards.
        val list = a6.d_2.v.toMutableList()
        val h2 = A_2.H2_PRIOR_KNOWLEDGE
        require(list.contains(h2) || list.contains(A_2.HTTP_1_1)) {
            "protocols must contain h2_prior_knowledge or http/1.1: $list"
        }
        require(!(list.contains(h2) && list.size > 1)) {
            "protocols containing h2_prior_knowledge cannot use other protocols: $list"
        }
        require(!list.contains(A_2.HTTP_1_0)) {
            "protocols must not contain http/1.0: $list"
        }
        require(!(list as List<Any?>).contains(null)) {
            "protocols must not contain null"
        }
        list.remove(A_2.SPDY_3)
        // A protocol list that differs from the copied one clears builder.C.
        if (list != builder.s) {
            builder.C = null
        }
        builder.s = Collections.unmodifiableList(list)
        val client = z_2(builder)

        val upgradeBuilder = request.c()
        upgradeBuilder.r("Upgrade", "websocket")
        upgradeBuilder.r("Connection", "Upgrade")
        upgradeBuilder.r("Sec-WebSocket-Key", webSocket.f)
        // Version 13 is the WebSocket protocol version defined by RFC 6455.
        upgradeBuilder.r("Sec-WebSocket-Version", "13")
        upgradeBuilder.r("Sec-WebSocket-Extensions", "permessage-deflate")
        val upgradeRequest = upgradeBuilder.k()
        val call = j_2(client, upgradeRequest, true)
        // The awaitClose block below cancels this call when the producer scope closes.
        webSocket.g = call
        call.d(w_2(webSocket, 15, upgradeRequest))
    }
    awaitClose { webSocket.g!!.cancel() }
}
