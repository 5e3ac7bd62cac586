/*
 * Stores the chosen sound pack in the screen state, then applies it to the sound manager.
 */
package app.session

import app.audio.SoundPack

internal suspend fun SupportViewModel.setSoundPackJob(mode: SoundPack) {
    soundPackState.value = mode
    sound.setSoundPack(mode)
}
