/*
 * Keeps launching lobby extras refreshes on the view model scope while the game state lacks a
 * session.
 */
package app.lobby

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Refreshes once a minute until the state holds a session.
class LoadUntilReadyJob(private val viewModel: GameViewModel, private val stateFlow: MutableState<GameState>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // When a session is already present, nothing is launched.
        if (stateFlow.value.sessionId != null) return
        viewModel.viewModelScope.launch(block = LobbyExtrasRefreshTask(viewModel))
        // The first refresh runs at once, and each later one starts only after a full wait.
        while (stateFlow.value.sessionId == null) {
            delay(60_000)
            viewModel.viewModelScope.launch(block = LobbyExtrasRefreshTask(viewModel))
        }
    }
}
