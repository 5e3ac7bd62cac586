package app.session

import app.audio.SoundPack

internal suspend fun SupportViewModel.setModeJob(mode: SoundPack) {
    // The mode state is updated before the sound pack switches, so observers see the new mode
    // first.
    modeState.value = mode
    sound.setSoundPack(mode)
}
