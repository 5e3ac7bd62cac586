/*
 * Fetches the live feed with the stored authorization header and publishes each result through a
 * read-only StateFlow. A tick sound plays when the newest item's id changes, except on the initial
 * load.
 */
package app.livefeed

import androidx.lifecycle.ViewModel
import app.audio.SoundEffect
import app.audio.SoundManager
import app.security.AuthTokenStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import network.api.WordRushApi

internal class LiveFeedViewModel(
    private val api: WordRushApi,
    private val tokens: AuthTokenStore,
    private val sound: SoundManager,
) : ViewModel() {
    private val uiState = MutableStateFlow(LiveFeedState())
    val uiStateFlow: StateFlow<LiveFeedState> = uiState.asStateFlow()

    internal var latestItemId: String? = null
        private set

    suspend fun refresh(initial: Boolean = false) {
        // The copy keeps the current items and error visible while the request runs.
        uiState.value = uiState.value.copy(loading = true)
        runCatching {
            api.getLiveFeed(tokens.authorizationHeader())
        }.onSuccess { response ->
            val newestId = response.items.firstOrNull()?.id
            // Neither an initial load nor an empty response plays the sound.
            if (!initial && newestId != null && newestId != latestItemId) {
                // A failure while playing the sound is caught here, so it cannot escape refresh
                // and skip the state update below.
                runCatching { sound.playSound(SoundEffect.SWAP_TICK, 1.0f) }
            }
            // An empty response keeps the old id, so the next non-empty response is compared with
            // the last id that was seen.
            latestItemId = newestId ?: latestItemId
            uiState.value = LiveFeedState(items = response.items)
        }.onFailure { throwable ->
            uiState.value = uiState.value.copy(loading = false, error = throwable.message)
        }
    }
}
