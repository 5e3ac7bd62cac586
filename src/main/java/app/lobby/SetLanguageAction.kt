/*
 * Forwards a chosen language to two places: to the view model, as a SetLanguage action launched in
 * viewModelScope, and directly to LobbyUi.setWordLanguage with the held context. Both kind
 * branches run the same two steps, so the value of kind does not change the outcome.
 */
package app.lobby

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.wordrush.ui2.LobbyUi
import kotlinx.coroutines.launch

class SetLanguageAction(
    private val viewModel: GameViewModel,
    private val context: Context,
    private val kind: Int
) : (String) -> Unit {
    /**
     * onAction is launched as a coroutine, so setWordLanguage may run before SetLanguage has
     * finished being handled.
     */
    override fun invoke(s: String) {
        when (kind) {
            0 -> {
                viewModel.viewModelScope.launch {
                    viewModel.onAction(LobbyUiAction.SetLanguage(s))
                }
                LobbyUi.setWordLanguage(context, s)
            }
            else -> {
                viewModel.viewModelScope.launch {
                    viewModel.onAction(LobbyUiAction.SetLanguage(s))
                }
                LobbyUi.setWordLanguage(context, s)
            }
        }
    }
}
