/*
 * Wraps a click handler as a function object that performs a long-press haptic pulse and then
 * calls onClick; both branches of kind do the same, so its value does not change the behaviour.
 */
package app.lobby

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

private class HapticClickAction(
    private val haptics: HapticFeedback,
    private val onClick: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                onClick()
            }
            else -> {
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                onClick()
            }
        }
    }
}
