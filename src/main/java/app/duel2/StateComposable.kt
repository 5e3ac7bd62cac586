/*
 * Renders the waiting screen for variant 0 and the match header for any other variant, using the
 * captured duel state and view model.
 */
package app.duel2

import androidx.compose.runtime.Composable
import app.duel.ui.DuelUi

class StateComposable(
    private val `$state`: DuelState,
    private val `$viewModel`: DuelViewModel,
    private val variant: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (variant) {
            0 -> DuelUi.WaitingForOpponent(`$state`, `$viewModel`)
            else -> DuelUi.MatchHeader(`$state`, `$viewModel`)
        }
    }
}
