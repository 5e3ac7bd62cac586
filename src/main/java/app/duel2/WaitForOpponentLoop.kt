/*
 * While a duel is waiting, polls the server every two seconds and starts the match once the
 * reported status is active.
 */
package app.duel2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class WaitForOpponentLoop(private val owner: DuelViewModel) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(2000L)
            val s = owner.state.value
            // This is rechecked after every delay, so a phase change ends the loop at the next
            // tick.
            if (s.phase != DuelStatus.WAITING) break
            val duelId = s.duelId
            if (duelId.isEmpty()) break
            // Failed polls are ignored; the next round tries again
            val r = try {
                owner.edge.getDuelState(owner.tokens.authorizationHeader(), duelId)
            } catch (t: Throwable) {
                continue
            }
            if (r.status == "active") {
                // Any other status keeps the loop waiting for the next poll.
                owner.startMatch(r)
            }
        }
    }
}
