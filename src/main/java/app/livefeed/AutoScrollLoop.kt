package app.livefeed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Slowly auto-scrolls the content and jumps back to the start once the end is reached.
internal suspend fun CoroutineScope.autoScrollLoop(state: ScrollState) {
    while (isActive) {
        val total = state.maxValue
        // maxValue is zero before layout or when content fits, so wait and recheck instead of
        // spinning.
        if (total <= 0) {
            delay(120)
            continue
        }

        val next = state.value + 2
        // At the end, scroll by minus the current offset to land back at 0.
        if (next >= total) state.scrollBy((0 - state.value).toFloat()) else {
            val dx = next - state.value
            state.scrollBy(dx.toFloat())
        }
        // 2 px per 33 ms tick is about 60 px per second.
        delay(33)
    }
}
