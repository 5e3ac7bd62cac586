package app.lobby

import androidx.compose.runtime.MutableState

// Walkthrough next/skip: updates the step (at most 3) and persists it under "step".
class WalkStepAction(
    private val
    walk: WalkthroughPrefs,
    private val walkStepState: MutableState<Int>,
    private val advance: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (advance) {
            // Advancing stops at 3, so 2 becomes 3 and 3 stays 3. Skipping jumps straight to 3.
            walkStepState.value = (walkStepState.value + 1).let { if (it > 3) 3 else it }
        } else {
            walkStepState.value = 3
        }
        // Writes the clamped value, so the stored step is never above 3.
        walk.prefs.edit().putInt("step", walkStepState.value).apply()
    }
}
