/*
 * Turns an integer kind into a click handler that launches one LobbyUiAction on the view model's
 * scope: 0 ends the session, 1 starts a solo game, any other value submits an answer.
 */
package app.lobby

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelActionLambda(
    private val viewModel: GameViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.viewModelScope.launch { viewModel.onAction(LobbyUiAction.EndSession) }
            }
            1 -> {
                // The language code is read at click time, not when the handler is built, so a
                // language switch in between is picked up.
                val lang = viewModel.uiState.value.languageCode
                viewModel.viewModelScope.launch { viewModel.onAction(LobbyUiAction.StartSoloGame(lang)) }
            }
            2 -> {
                viewModel.viewModelScope.launch { viewModel.onAction(LobbyUiAction.SubmitAnswer) }
            }
            else -> {
                viewModel.viewModelScope.launch { viewModel.onAction(LobbyUiAction.SubmitAnswer) }
            }
        }
    }
}
