/*
 * During a match, calls setState with the unchanged state every 250 ms and stops once the phase
 * leaves PLAYING or matchEndsAtMs has passed.
 */
package app.duel2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PlayingPollLoop(private val owner: DuelViewModel) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(250L)
            val s = owner.state.value
            if (s.phase != DuelStatus.PLAYING || System.currentTimeMillis() >= s.matchEndsAtMs) break
            owner.setState { this }
        }
    }
}
