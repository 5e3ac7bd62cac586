/*
 * Switches the word language: it stores the new language, ends any open session on the server,
 * resets the game state while keeping both balances, refreshes, and starts a new solo game if a
 * session was open.
 */
package app.lobby

import androidx.lifecycle.viewModelScope
import app.locale.WordLanguageSettings
import com.selnovo.wordrush.core.network.EndReq
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SetLanguageCoroutine(private val lang: String, private val viewModel: GameViewModel) {
    suspend operator fun invoke() {
        // Choosing the current language does nothing, so no session is ended.
        if (lang == viewModel.uiState.value.languageCode) return
        WordLanguageSettings.setWordLanguage(viewModel.appContext, lang)
        // A failed endGame is swallowed, so the switch still completes locally.
        runCatching {
            viewModel.uiState.value.sessionId?.let { sessionId ->
                viewModel.edge.endGame(viewModel.tokens.authorizationHeader(), EndReq(sessionId))
            }
        }
        // Read before the reset below clears sessionId.
        val shouldRestartSolo = viewModel.uiState.value.sessionId != null
        viewModel.uiState.update {
            GameState(balanceUas = it.balanceUas, balanceSpn = it.balanceSpn, languageCode = lang)
        }
        viewModel.refresh()
        if (shouldRestartSolo) {
            // Launched rather than awaited, so invoke returns before the new game starts.
            viewModel.viewModelScope.launch { StartSoloGameCoroutine(viewModel, lang)() }
        }
    }

}
