package app.lobby

import app.audio.LobbyScreen

class LobbyEntryTask(private val viewModel: LobbyViewModel) {
    suspend operator fun invoke() {
        // Settings load before playback starts. The lobby music plays once and does not loop.
        viewModel.sound.loadSettings()
        viewModel.sound.playMusic(LobbyScreen.LOBBY, loop = false)
    }
}
