/*
 * Streams websocket events, opened with the given token, into a DuelEventHandler; any failure is
 * swallowed, so run just returns.
 */
package app.duel2

import app.duel.DuelEventHandler
import kotlinx.coroutines.flow.channelFlow
import network.api.WebSocketConnectCoroutine

internal class DuelSocketCollector(private val owner: DuelViewModel, private val token: String) {
    suspend fun run() {
        runCatching {
            channelFlow<Any?> { WebSocketConnectCoroutine(token, owner.ws).invoke(this) }
                .collect(DuelEventHandler(owner))
        }
    }
}
