package app.lobby

import androidx.lifecycle.viewModelScope
import app.audio.SoundEffect
import app.audio.SoundPack
import app.effects.DisposeAction
import kotlinx.coroutines.launch

/**
 * Kind 0 returns a dispose action. Any other kind treats arg as a SoundPack.
 */
class LobbyEffects(private val viewModel: GameViewModel, private val kind: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any = when (kind) {
        // Body of a DisposableEffect.
        0 -> DisposeAction(viewModel, 2)
        else -> {
            // Throws ClassCastException if arg is not a SoundPack.
            val event = arg as SoundPack
            viewModel.viewModelScope.launch {
                viewModel.sound.setSoundPack(event)
                viewModel.sound.playSound(SoundEffect.CORRECT, 1f)
            }
            // The launch is fire-and-forget, so this returns before the sound plays.
            Unit
        }
    }
}
