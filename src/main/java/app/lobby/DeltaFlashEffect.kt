/*
 * Shows a short-lived reward popup after a coin burst, holds it for 1.4 seconds and then clears
 * it. The run method is meant to be launched as a coroutine that suspends across that delay.
 */
package app.lobby

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal class DeltaFlashEffect(
    private val statsState: State<GameState>,
    private val deltaState: MutableState<RewardPopup?>,
    private val balanceBefore: Double,
) {
    suspend fun run() {
        if (statsState.value.coinBurstTrigger > 0) {
            // The baseline is the balance before this answer, so delta is what the answer earned.
            val delta = statsState.value.balanceUas - balanceBefore
            // Any gain under 0.01, including zero or a loss, is shown as 0.01; a delta of 0.004
            // still displays 0.01.
            val finalSat = if (delta < 0.01) 0.01 else delta
            deltaState.value = RewardPopup(
                finalSat,
                statsState.value.combo,
                statsState.value.balanceUas,
            )
            delay(1400)
            deltaState.value = null
        }
    }
}
