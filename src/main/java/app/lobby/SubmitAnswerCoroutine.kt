/*
 * Sends the current tile order as the answer and applies the server's verdict to the state. A
 * wrong answer resets the combo, bumps shakeTrigger and vibrates; a right one plays sounds chosen
 * by combo and multiplier and takes both balances from the response. Either way the next served
 * word, if any, replaces the tiles.
 */
package app.lobby

import android.os.VibrationEffect
import app.audio.SoundEffect
import com.selnovo.wordrush.core.network.AnswerReq
import kotlinx.coroutines.flow.update

internal class SubmitAnswerCoroutine(private val viewModel: GameViewModel) {
    suspend operator fun invoke() {
        val state = viewModel.uiState.value
        // No session, a request already in flight, or no tiles means nothing is sent.
        val sessionId = state.sessionId ?: return
        if (state.busy) return
        // Tiles are joined in their current order, e.g. b, a, t gives "bat".
        val answer = state.tiles.joinToString("") { it.value }
        if (answer.isEmpty()) return
        viewModel.uiState.update { it.copy(busy = true) }
        try {
            val resp = viewModel.edge.submitAnswer(viewModel.tokens.authorizationHeader(), AnswerReq(sessionId, answer))
            if (!resp.correct) {
                viewModel.sound.playSound(SoundEffect.WRONG, 1f)
                // A single 80 ms pulse at amplitude 255, the highest createOneShot accepts.
                viewModel.haptics.vibrator.vibrate(VibrationEffect.createOneShot(80, 255))
                viewModel.uiState.update {
                    // When the response has no next word, the old tiles stay.
                    it.copy(word = resp.next, tiles = resp.next?.let { w -> GameViewModel.toTileList(viewModel, w) } ?: it.tiles, combo = 0, lastCorrect = false, shakeTrigger = it.shakeTrigger + 1, busy = false)
                }
                return
            }
            viewModel.sound.playSound(SoundEffect.CORRECT, 1f)
            if (resp.combo == 3) viewModel.sound.playSound(SoundEffect.COMBO_3, 1f)
            if (resp.combo == 5) viewModel.sound.playSound(SoundEffect.COMBO_5, 1f)
            // COMBO_10 plays at 10, 15, 20 and so on, while 3 and 5 have their own sounds and 4 or
            // 6 to 9 get none.
            if (resp.combo >= 10 && resp.combo % 5 == 0) viewModel.sound.playSound(SoundEffect.COMBO_10, 1f)
            if (resp.multiplier >= 4.0) viewModel.sound.playSound(SoundEffect.JACKPOT, 1f)
            viewModel.sound.playSound(SoundEffect.COIN, 1f)
            viewModel.haptics.vibrateStrong()
            viewModel.uiState.update {
                it.copy(word = resp.next, tiles = resp.next?.let { w -> GameViewModel.toTileList(viewModel, w) } ?: it.tiles, combo = resp.combo, balanceUas = resp.newBalanceUas, balanceSpn = resp.newBalanceSpn, multiplier = resp.multiplier, lastCorrect = true, coinBurstTrigger = it.coinBurstTrigger + 1, busy = false)
            }
        } catch (t: Throwable) {
            // A failed request leaves the tiles and combo as they were, only clearing busy and
            // setting the error.
            viewModel.uiState.update { it.copy(error = t.message, busy = false) }
        }
    }
}
