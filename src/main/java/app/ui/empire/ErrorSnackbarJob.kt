package app.ui.empire

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

// Shows the current load error, if there is one, in the snackbar.
class ErrorSnackbarJob(
        private val snackbarHost: SnackbarHostState,
        private val state: State<WordEmpireUi>) {
    suspend fun run() {
        // Reads the state once; a null error shows nothing. showSnackbar suspends until dismissed.
        val message = state.value.error ?: return
        snackbarHost.showSnackbar(message)
    }
}
