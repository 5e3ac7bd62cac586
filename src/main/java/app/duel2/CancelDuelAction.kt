/*
 * Abandons a duel that is still waiting: it tells the server, stops the session and poll jobs, and
 * resets the state.
 */
package app.duel2

import com.selnovo.wordrush.core.network.DuelCancelReq

internal class CancelDuelAction(private val owner: DuelViewModel) {
    suspend fun run() {
        val s = owner.state.value
        if (s.phase != DuelStatus.WAITING) return
        val duelId = s.duelId
        if (duelId.isEmpty()) return
        // Server errors are swallowed, so the local teardown still runs.
        runCatching { owner.edge.cancelDuel(owner.tokens.authorizationHeader(), DuelCancelReq(duelId)) }

        owner.sessionJob?.cancel()
        owner.sessionJob = null
        owner.cancelPollJob()
        // The fresh state keeps only the language code.
        owner.setState { DuelState(languageCode = languageCode) }
    }
}
