/*
 * Wraps AnimatedSwitcher as a callable composable, forwarding the enabled state, step index and
 * the next and skip step actions.
 */
package app.lobby

import androidx.compose.runtime.Composable
import app.ui.shared.AnimatedSwitcher

class NextSkipLambda(
    private val enabled: Boolean,
    private val index: Int,
    private val onNext: WalkStepAction,
    private val onSkip: WalkStepAction,
    private val flags: Int
) {
    @Composable
    operator fun invoke() {
        AnimatedSwitcher(enabled, index, onNext, onSkip)
    }
}
