/*
 * Loads sound settings and then starts the lobby music bed; it can also run as a coroutine block
 * whose scope goes unused.
 */
package app.lobby

import app.audio.MusicBed
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class LobbyMusicTask(private val viewModel: GameViewModel) : suspend (CoroutineScope) -> Unit {
    // The shape LoadDataSuspendAction launches it in.
    constructor(viewModel: GameViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(p1: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Finishes before playMusic starts, because the two suspend calls run in sequence.
        viewModel.sound.loadSettings()
        viewModel.sound.playMusic(MusicBed.LOBBY, force = false)
    }
}
