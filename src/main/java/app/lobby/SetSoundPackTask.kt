/*
 * Switches the sound pack first, then plays the CORRECT effect, so the effect comes from the new
 * pack.
 */
package app.lobby

import app.audio.SoundPack
import app.audio.SoundEffect

class SetSoundPackTask(private val viewModel: GameViewModel, private val event: SoundPack) {
    suspend operator fun invoke() {
        viewModel.sound.setSoundPack(event)
        viewModel.sound.playSound(SoundEffect.CORRECT, 1f)
    }
}
