/*
 * Asks the server to find a duel for the current language and hold multiplier, then hands the
 * reply to the shared find-response handler.
 */
package app.duel2

import com.selnovo.wordrush.core.network.DuelFindReq

internal class FindDuelAction(private val owner: DuelViewModel, private val holdMultiplier: Double) {
    suspend fun run() {
        val s = owner.state.value
        // Does nothing while a request is in flight or a match is being played.
        if (s.busy || s.phase == DuelStatus.PLAYING) return
        owner.setState { copy(busy = true, error = null, retry = null) }
        try {
            val resp = owner.edge.findDuel(owner.tokens.authorizationHeader(), DuelFindReq(s.languageCode, holdMultiplier))
            owner.handleFindResponse(resp)
        } catch (t: Throwable) {
            // Failure clears busy and records a retry carrying this holdMultiplier.
            owner.setState { copy(busy = false, error = t.message, retry = RetryDuelAction(owner, holdMultiplier, 1)) }
        }
    }
}
