/*
 * Starts a solo round in the given language: it plays a tick with a light vibration, saves the
 * language, marks the state busy, asks the server for a session and turns the served word into
 * tiles.
 */
package app.lobby

import app.audio.SoundEffect
import app.locale.WordLanguageSettings
import com.selnovo.wordrush.core.network.StartReq
import kotlinx.coroutines.flow.update

internal class StartSoloGameCoroutine(private val viewModel: GameViewModel, private val lang: String) {
    suspend operator fun invoke() {
        viewModel.sound.loadSettings()
        viewModel.sound.playSound(SoundEffect.SWAP_TICK, 1f)
        viewModel.haptics.vibrateLight()
        WordLanguageSettings.setWordLanguage(viewModel.appContext, lang)
        // Setting busy makes SubmitAnswerCoroutine ignore submits until this request finishes.
        viewModel.uiState.update { it.copy(error = null, busy = true, languageCode = lang) }
        try {
            val resp = viewModel.edge.startGame(viewModel.tokens.authorizationHeader(), StartReq(languageCode = lang))
            viewModel.uiState.update {
                it.copy(
                    sessionId = resp.sessionId,
                    word = resp.word,
                    tiles = GameViewModel.toTileList(viewModel, resp.word),
                    busy = false,
                )
            }
        } catch (t: Throwable) {
            // Any failure clears busy and shows the message, or a fallback text when there is
            // none; sessionId and word keep their previous values.
            viewModel.uiState.update { it.copy(error = t.message ?: "Could not start solo game", busy = false) }
        }
    }

}
