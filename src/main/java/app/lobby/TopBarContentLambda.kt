package app.lobby

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.wordrush.ui2.LobbyUi

/**
 * Builds the top bar row: language picker, hint section, then six icon buttons in a fixed order.
 */
class TopBarContentLambda(
    private val actionOne: () -> Unit,
    private val actionTwo: () -> Unit,
    private val actionThree: () -> Unit,
    private val actionFour: () -> Unit,
    private val actionFive: () -> Unit,
    private val languageState: MutableState<GameState>,
    private val languageList: MutableState<List<LangTileSpec>>,
    private val viewModel: GameViewModel,
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Both states are read during composition, so changing either one recomposes the picker.
        LobbyUi.ExpandableSection(
            languageState.value.languageCode,
            languageList.value,
            ContextClickLambda(viewModel, context, 0)
        )
        LobbyUi.HintSection(LobbyEffects(viewModel, 1))
        IconButton(onClick = actionOne, content = TopBarIcons.actionOneIcon)
        IconButton(onClick = actionTwo, content = TopBarIcons.actionTwoIcon)
        IconButton(onClick = actionThree, content = TopBarIcons.actionThreeIcon)
        IconButton(onClick = actionFour, content = TopBarIcons.actionFourIcon)
        IconButton(onClick = actionFive, content = TopBarIcons.actionFiveIcon)
        // The last button ends the session through ViewModelActionLambda kind 0.
        IconButton(onClick = ViewModelActionLambda(viewModel, 0), content = TopBarIcons.endSessionIcon)
    }
}
