package app.lobby

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

// Refreshes every 15 seconds until a session id is known
class JackpotPollCoroutine(
    private val viewModel: GameViewModel,
    private val gameState: State<GameState>,
) {
    suspend fun run() {
        // Each pass waits before refreshing, and the session id is checked again only after each
        // refresh.
        while (gameState.value.sessionId == null) {
            delay(15_000L)
            viewModel.refresh()
        }
    }

}
