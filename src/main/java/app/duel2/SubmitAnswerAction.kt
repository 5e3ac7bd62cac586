/*
 * Sends the player's current tile order as the answer for the current word and applies the
 * server's verdict to the duel state. A snapshot is read and busy is set before answerDuel is
 * called, and feedback sound and vibration follow. The state then either advances to the next
 * word's tiles or, on a finished result, switches to FINISHED with an outcome and the poll loop is
 * stopped.
 */
package app.duel2

import android.os.VibrationEffect
import android.os.Vibrator
import app.audio.SoundEffect
import com.selnovo.wordrush.core.network.DuelAnswerReq
import kotlinx.coroutines.flow.update

internal suspend fun DuelViewModel.submitAnswerAction() {
    val s = state.value
    // The busy flag blocks a second submit while a request is in flight.
    if (s.phase != DuelStatus.PLAYING || s.busy) return

    val attempt = s.tiles.joinToString("") { it.letter }
    val now = System.currentTimeMillis()
    // The elapsed time is clamped to 0 if the clock went backwards since the word started.
    val elapsed = (now - s.wordStartedAt).toInt().let { if (it < 0) 0 else it }

    state.update { it.copy(busy = true) }

    val result = runCatching {
        edge.answerDuel(
            authorization = tokens.authorizationHeader(),
            body = DuelAnswerReq(s.duelId, s.currentIndex, attempt, elapsed),
        )
    }.getOrElse { e ->
        state.update { it.copy(busy = false, error = e.message) }
        // This returns from the whole action, leaving busy false and the exception message as the
        // error.
        return
    }

    if (result.correct) {
        sound.playSound(SoundEffect.CORRECT, 1f)
        haptics.vibrateStrong()
    } else {
        sound.playSound(SoundEffect.WRONG, 1f)
        val v: Vibrator = haptics.vibrator
        v.vibrate(VibrationEffect.createOneShot(80, 255))
    }

    val rewardInc = result.rewardUas + result.rewardSpn

    // The state is read again after the network call because the socket or poll may have changed
    // it in the meantime.
    val prevState = state.value
    // With currentIndex 9 and totalWords 10 this stays at 9. With totalWords 0 it becomes -1,
    // getOrNull returns null, and the tiles stay unchanged.
    val nextIndex = (prevState.currentIndex + 1).coerceAtMost(prevState.totalWords - 1)
    val nextWordObj = prevState.words.getOrNull(nextIndex)

    state.update {
        it.copy(
            yourScore = result.yourScore,
            yourCorrect = result.yourCorrect,
            oppScore = result.oppScore,
            oppCorrect = result.oppCorrect,
            lastReward = rewardInc,
            lastCorrect = result.correct,
            // Move on to the next word right away; if the match has ended,
            // stay on the current word and switch to FINISHED.
            phase = if (result.finished) DuelStatus.FINISHED else DuelStatus.PLAYING,
            currentIndex = if (result.finished) it.currentIndex else nextIndex,
            tiles = if (!result.finished && nextWordObj != null) {
                nextWordObj.tiles.mapIndexed { k, ch -> DuelTileSlot(ch, k) }
            } else {
                it.tiles
            },
            wordStartedAt = if (result.finished) it.wordStartedAt else System.currentTimeMillis(),
            busy = false,
            winnerId = if (result.finished) result.winnerId else it.winnerId,
            outcome = if (result.finished) {
                when {
                    result.winnerId == 0 -> "draw"
                    // A winnerId of 0 means a draw; any non-zero winner other than the opponent
                    // counts as a win.
                    result.winnerId != it.opponentId -> "win"
                    else -> "loss"
                }
            } else it.outcome,
        )
    }

    // Only a finished match stops polling; the socket keeps running.
    if (result.finished) cancelPollJob()
}
