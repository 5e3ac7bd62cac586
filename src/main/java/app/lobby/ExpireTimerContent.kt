/*
 * Captures a countdown's duration, variant and expiry callback so the timer can be drawn later
 * just by invoking it.
 */
package app.lobby

import androidx.compose.runtime.Composable
import app.wordrush.ui2.CountdownTimer

class ExpireTimerContent(private val durationMs: Long, private val variant: Int, private val onExpire: () -> Unit) {
    @Composable
    operator fun invoke() {
        CountdownTimer(durationMs = durationMs, variant = variant, onExpire = onExpire)
    }
}
