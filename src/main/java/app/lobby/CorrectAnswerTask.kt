package app.lobby

import app.audio.SoundEffect
import app.audio.SoundPack

class CorrectAnswerTask(private val viewModel: LobbyViewModel, private val event: SoundPack) {
    suspend operator fun invoke() {
        // Same steps as LobbyEffects' event branch, but they run in the caller's coroutine.
        viewModel.sound.setSoundPack(event)
        viewModel.sound.playSound(SoundEffect.CORRECT, 1f)
    }
}
