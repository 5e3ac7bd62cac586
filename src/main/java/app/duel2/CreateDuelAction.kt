/*
 * Creates a new duel on the server for the current language and hold multiplier, then passes the
 * reply to the view model's shared find-response handling.
 */
package app.duel2

import com.selnovo.wordrush.core.network.DuelCreateReq

internal class CreateDuelAction(private val owner: DuelViewModel, private val holdMultiplier: Double) {
    suspend fun run() {
        val s = owner.state.value
        // Prevents overlapping requests and stops a create from starting mid-match.
        if (s.busy || s.phase == DuelStatus.PLAYING) return
        owner.setState { copy(busy = true, error = null, retry = null) }
        try {
            // Find and join pass their replies to this same handler.
            val resp = owner.edge.createDuel(owner.tokens.authorizationHeader(), DuelCreateReq(s.languageCode, holdMultiplier))
            owner.handleFindResponse(resp)
        } catch (t: Throwable) {
            // Failure clears busy so another attempt is allowed, and records a retry with this
            // holdMultiplier.
            owner.setState { copy(busy = false, error = t.message, retry = RetryDuelAction(owner, holdMultiplier, 0)) }
        }
    }
}
