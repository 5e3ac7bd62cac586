package app.lobby

import app.audio.LobbyScreen

class ShowGameplayCoroutine(
    @JvmField val viewModel: GameViewModel,
) {
    suspend fun run() {
        // Settings are loaded first so the music starts with the current settings.
        viewModel.sound.loadSettings()
        val mode = LobbyScreen.GAMEPLAY
        viewModel.sound.playMusic(mode, false)
    }
}
