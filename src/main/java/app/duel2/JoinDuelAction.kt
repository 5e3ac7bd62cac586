/*
 * Joins a duel by the code the user typed, sends the hold multiplier, and reuses the shared
 * find-response handling.
 */
package app.duel2

import com.selnovo.wordrush.core.network.DuelJoinReq

internal class JoinDuelAction(private val owner: DuelViewModel, private val holdMultiplier: Double) {
    suspend fun run() {
        val s = owner.state.value
        // Surrounding whitespace is dropped, so a code of only spaces counts as empty and does
        // nothing.
        val code = s.joinCodeInput.trim()
        // Unlike create and find, a join is not blocked during a match.
        if (code.isEmpty() || s.busy) return
        owner.setState { copy(busy = true, error = null, retry = null) }
        try {
            val resp = owner.edge.joinDuel(owner.tokens.authorizationHeader(), DuelJoinReq(code, holdMultiplier))
            owner.handleFindResponse(resp)
        } catch (t: Throwable) {
            // Busy is cleared on failure, and a retry keeps the same holdMultiplier.
            owner.setState { copy(busy = false, error = t.message, retry = RetryDuelAction(owner, holdMultiplier, 2)) }
        }
    }
}
