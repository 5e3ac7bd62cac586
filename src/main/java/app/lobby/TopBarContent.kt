package app.lobby;

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import android.content.Context;

/**
 * Composable content that hands every captured callback, state, view model and context to a new
 * TopBarContentLambda, then renders it as the actions of a TopAppBar titled StyleContent.headline.
 */
class TopBarContent(
    repository: () -> Unit, onAction: () -> Unit, secondRepository: () -> Unit, onDismiss: () -> Unit, onConfirm: () -> Unit,
    uasState: MutableState<GameState>, comboState: MutableState<List<LangTileSpec>>, viewModel: GameViewModel, context: Context,
) {
    @JvmField val repository: () -> Unit
    @JvmField val onAction: () -> Unit
    @JvmField val secondRepository: () -> Unit
    @JvmField val onDismiss: () -> Unit
    @JvmField val onConfirm: () -> Unit
    @JvmField val uasState: MutableState<GameState>
    @JvmField val comboState: MutableState<List<LangTileSpec>>
    @JvmField val viewModel: GameViewModel
    @JvmField val context: Context

    init {
        this.repository = repository;
        this.onAction = onAction;
        this.secondRepository = secondRepository;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.uasState = uasState;
        this.comboState = comboState;
        this.viewModel = viewModel;
        this.context = context;
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
            // A new instance is built on every pass that is not skipped, capturing the same nine
            // references this object holds.
            val topBarContent = TopBarContentLambda(
                    repository,
                    this.onAction,
                    secondRepository,
                    onDismiss,
                    onConfirm,
                    uasState,
                    comboState,
                    viewModel,
                    context
            );
            TopAppBar(title = StyleContent.headline, actions = { topBarContent(this) })
    }
}
