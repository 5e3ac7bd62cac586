package app.lobby

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

class FlagResetJob(
    private val snackbar: SnackbarHostState,
    private val message: String,
    private val viewModel: GameViewModel,
    private val flagState: MutableState<Boolean>
) {
    suspend fun run() {
        // With the flag off, nothing shows and rewardGranted is left unchanged.
        if (!flagState.value) return
        // Suspends until the snackbar is dismissed or times out. rewardGranted resets only afterwards,
        // and not at all if cancelled.
        snackbar.showSnackbar(message)
        viewModel.rewardGranted.value = false
    }
}
