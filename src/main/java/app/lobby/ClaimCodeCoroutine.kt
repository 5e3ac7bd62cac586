package app.lobby

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

// Shows the pending message in the snackbar, then clears it from the UI state
class ClaimCodeCoroutine(
    private val claimApi: SnackbarHostState,
    private val viewModel: GameViewModel,
    private val claimState: State<GameState>,
) {
    suspend fun run() {
        // With no pending error, nothing is shown and the state is left untouched.
        val code = claimState.value.error ?: return
        claimApi.showSnackbar(code)
        // showSnackbar suspends until the snackbar is dismissed or times out, so the message stays
        // in the state until then.
        viewModel.uiState.update { it.copy(error = null) }
    }

}
