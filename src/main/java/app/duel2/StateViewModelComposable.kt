/*
 * Composes the duel content for a state, view model and index that are fixed when the lambda is
 * created.
 */
package app.duel2

import androidx.compose.runtime.Composable
import app.duel.ui.DuelUi

class StateViewModelComposable(
    private val `$state`: DuelState,
    private val `$viewModel`: DuelViewModel,
    private val `$index`: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DuelUi.DuelContent(`$state`, `$viewModel`, `$index`)
    }
}
