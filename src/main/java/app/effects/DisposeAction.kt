package app.effects

import androidx.compose.runtime.DisposableEffectResult
import app.lobby.GameViewModel

/** What the lobby's DisposableEffect leaves behind: leaving the lobby (kind 2) stops its music. */
class DisposeAction(private val viewModel: GameViewModel, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        viewModel.sound.stopMusic()
    }
}
