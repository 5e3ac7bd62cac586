/*
 * Ends the active game session on the server and resets the lobby state. It reads uiState once and
 * returns if there is no session id. Otherwise it marks the state busy and calls endGame with the
 * auth header. On success it replaces the state and starts a wallet refresh; on failure it stores
 * an error message and clears busy.
 */
package app.lobby

import com.selnovo.wordrush.core.network.EndReq
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class EndSessionCoroutine(
    @JvmField val viewModel: GameViewModel,
) {
    suspend fun run() {
        val state = viewModel.uiState.value
        val sessionId = state.sessionId
        if (sessionId == null) {
            return
        }
        var value: GameState
        // Compare-and-set retry loop: it re-reads the latest value on each attempt so concurrent
        // updates are not overwritten.
        do {
            value = viewModel.uiState.value
        } while (!viewModel.uiState.compareAndSet(value, value.copy(error = null, busy = true)))

        runCatching {
            val token = viewModel.tokens.authorizationHeader()
            viewModel.edge.endGame(token, EndReq(sessionId))
        }.onSuccess {
            // Balances, multiplier and language come from the snapshot read at the start. Every
            // other field returns to its default, which also sets busy to false.
            val stateSnapshot = state
            do {
                value = viewModel.uiState.value
            } while (!viewModel.uiState.compareAndSet(
                    value,
                    GameState(
                        balanceUas = stateSnapshot.balanceUas,
                        balanceSpn = stateSnapshot.balanceSpn,
                        multiplier = stateSnapshot.multiplier,
                        languageCode = stateSnapshot.languageCode,
                    ),
                ))
            viewModel.viewModelScope.launch {
                WalletRefreshTask(viewModel).run()
            }
        }.onFailure { error ->
            val message = error.message ?: "Could not end session"
            do {
                value = viewModel.uiState.value
            } while (!viewModel.uiState.compareAndSet(value, value.copy(error = message, busy = false)))
        }
    }
}
