/*
 * Polls the clock every 80 ms, publishes it to nowState, and calls onTimeout once the duration has
 * elapsed. For example, startTime 1000 with durationMs 5000 fires on the first tick at or after
 * 6000.
 */
package app.lobby

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

class TimeoutCoroutine(
    @JvmField val startTime: Long,
    @JvmField val durationMs: Int,
    @JvmField val onTimeout: Function0<Unit>,
    @JvmField val nowState: MutableState<Long>,
    @JvmField val firedState: MutableState<Boolean>,
) {
    suspend fun run() {
        while (true) {
            val current = System.currentTimeMillis()
            nowState.value = current
            if (nowState.value - startTime >= durationMs) {
                val fired = firedState.value
                // If firedState is already true, the loop keeps updating nowState but never calls
                // onTimeout again.
                if (!fired) break
            }
            delay(80)
        }
        firedState.value = true
        onTimeout()
    }
}
