/*
 * Loads the sound settings before playing the GAMEPLAY music bed. The class implements a suspend
 * (CoroutineScope) function type so it can be launched as a coroutine block; invoke ignores the
 * scope and calls run.
 */
package app.lobby

import app.audio.MusicBed
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class GameplayMusicCoroutine(
    @JvmField val viewModel: GameViewModel,
) : suspend (CoroutineScope) -> Unit {
    // The shape LoadDataSuspendAction launches it in.
    constructor(viewModel: GameViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        viewModel.sound.loadSettings()
        val mode = MusicBed.GAMEPLAY
        viewModel.sound.playMusic(mode, false)
    }
}
