package app.lobby

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

// Shows the pending message in the snackbar, then clears it from the UI state
class ErrorSnackbarCoroutine(
    private val snackbar: SnackbarHostState,
    private val viewModel: GameViewModel,
    private val gameState: State<GameState>,
) {
    suspend fun run() {
        // With no pending error, nothing is shown and the state is left untouched.
        val message = gameState.value.error ?: return
        snackbar.showSnackbar(message)
        // showSnackbar suspends until the snackbar is dismissed or times out, so the message stays
        // in the state until then.
        viewModel.uiState.update { it.copy(error = null) }
    }

}
