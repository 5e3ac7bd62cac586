/*
 * Fills the lobby top bar row: a language menu showing the current language code and tiles, a
 * sound pack menu, five icon buttons wired to the passed callbacks, and a final button that ends
 * the session through the view model. Both MutableState values are read during composition, so
 * changing either recomposes this row.
 */
package app.lobby

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.wordrush.ui2.LobbyUi

class TopBarContentLambda(
    private val onWallet: () -> Unit,
    private val onLeaderboard: () -> Unit,
    private val onDuel: () -> Unit,
    private val onWordEmpire: () -> Unit,
    private val onSettings: () -> Unit,
    private val gameState: MutableState<GameState>,
    private val languageTiles: MutableState<List<LangTileSpec>>,
    private val viewModel: GameViewModel,
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        LobbyUi.LanguageMenu(
            gameState.value.languageCode,
            languageTiles.value,
            SetLanguageAction(viewModel, context, 0)
        )
        LobbyUi.SoundPackMenu(LobbyEffects(viewModel, 1))
        IconButton(onClick = onWallet, content = TopBarIcons.actionOneIcon)
        IconButton(onClick = onLeaderboard, content = TopBarIcons.actionTwoIcon)
        IconButton(onClick = onDuel, content = TopBarIcons.actionThreeIcon)
        IconButton(onClick = onWordEmpire, content = TopBarIcons.actionFourIcon)
        IconButton(onClick = onSettings, content = TopBarIcons.actionFiveIcon)
        // Kind 0 makes ViewModelActionLambda launch LobbyUiAction.EndSession in viewModelScope
        // rather than calling the view model directly.
        IconButton(onClick = ViewModelActionLambda(viewModel, 0), content = TopBarIcons.endSessionIcon)
    }
}
