package app.duel2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Increments the counter every 250 ms for as long as the duel is in the PLAYING phase.
suspend fun tickWhilePlaying(stateDelegate: MutableState<DuelState>, counter: MutableState<Int>) {
    // Phase is re-read on each pass, so ticking stops within about 250 ms of leaving PLAYING. The
    // counter never moves if the phase starts elsewhere.
    while (stateDelegate.value.phase == DuelStatus.PLAYING) {
        counter.value++
        delay(250)
    }
}
