/*
 * Loads the word empire for the signed-in user and publishes each step as a WordEmpireUi through
 * uiState. A load first sets the loading flag and clears any old error. When the request ends, it
 * stores either the data or an error message and clears loading.
 */
package app.ui.empire

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import network.api.WordRushApi
import app.security.AuthTokenStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import app.audio.SoundEffect
import app.audio.SoundManager

class WordEmpireViewModel(
    private val api: WordRushApi,
    private val tokens: AuthTokenStore,
    private val sound: SoundManager
) : ViewModel() {
    private val stateFlow = MutableStateFlow(WordEmpireUi(null, false, null))
    val uiState: StateFlow<WordEmpireUi> = stateFlow.asStateFlow()
    fun loadWordEmpire(): Job =
        viewModelScope.launch {
            stateFlow.update { it.copy(loading = true, error = null) }
            runCatching {
                try {
                    api.getWordEmpire(tokens.authorizationHeader())
                } catch (e: HttpException) {
                    // Only a 404 falls back to the legacy endpoint. Any other HTTP failure, and
                    // any failure of the fallback itself, reaches onFailure.
                    if (e.code() != 404) throw e
                    api.getWordEmpireLegacy(tokens.authorizationHeader())
                }
            }.onSuccess { data ->
                stateFlow.update { it.copy(data = data, loading = false) }
                // The coin sound plays only when the user owns at least one word.
                if (data.summary.totalOwned > 0) sound.playSound(SoundEffect.COIN, 1f)
            }.onFailure { e ->
                stateFlow.update {
                    it.copy(
                        loading = false,
                        error = e.message ?: "Load failed"
                    )
                }
            }
        }
}
