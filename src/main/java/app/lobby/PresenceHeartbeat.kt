package app.lobby

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PresenceHeartbeat(
    @JvmField val viewModel: GameViewModel,
) {
    suspend operator fun invoke() = coroutineScope { run(this) }

    suspend fun run(scope: CoroutineScope) {
        // Repeats every 30 s until the scope is cancelled. Failures are swallowed, so if both
        // queries fail onlineCount keeps its previous value.
        while (scope.isActive) {
            val heartbeat = runCatching {
                val token = viewModel.tokens.authorizationHeader()
                viewModel.django.sendHeartbeat(token)
            }.onSuccess { presence ->
                viewModel.onlineCount.value = presence.online
            }
            // Falls back to the token-less query when the heartbeat fails.
            if (heartbeat.isFailure) {
                runCatching {
                    viewModel.django.getPresenceOnline()
                }.onSuccess { presence ->
                    val online = presence.online
                    viewModel.onlineCount.value = online
                }
            }
            delay(30000)
        }
    }
}
