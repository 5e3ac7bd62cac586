package app.lobby

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.HapticsHelper
import app.audio.SoundManager
import app.locale.WordLanguageSettings
import app.security.AuthTokenStore
import com.selnovo.wordrush.core.network.ServedWord
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import network.api.GameApi
import network.api.WordRushApi

/**
 * Holds game state as flows and exposes its collaborators to the task classes in this package,
 * which read and update them directly.
 */
class GameViewModel(
    @param:ApplicationContext
    internal val appContext: Context,
    internal val edge: GameApi,
    internal val django: WordRushApi,
    internal val tokens: AuthTokenStore,
    internal val sound: SoundManager,
    internal val haptics: HapticsHelper
) : ViewModel() {
    /**
     * Starts with the stored word language, so the state matches the setting before any game
     * begins.
     */
    internal val uiState = MutableStateFlow(GameUiState(languageCode = WordLanguageSettings.getWordLanguage(appContext)))
    internal val uiStateFlow: StateFlow<GameUiState> = uiState.asStateFlow()
    internal val selectedTile = MutableStateFlow<TileItem?>(null)
    internal val selectedTileFlow: StateFlow<TileItem?> = selectedTile.asStateFlow()

    internal val status = MutableStateFlow(IdleStatus)
    internal val statusFlow = status.asStateFlow()

    internal val usedTiles = MutableStateFlow<List<TileItem>>(emptyList())
    internal val usedTilesFlow: StateFlow<List<TileItem>> = usedTiles.asStateFlow()

    internal val pendingAnswer = MutableStateFlow<String?>(null)
    internal val pendingAnswerFlow: StateFlow<String?> = pendingAnswer.asStateFlow()

    internal val lastResult = MutableStateFlow<Boolean?>(null)
    internal val lastResultFlow: StateFlow<Boolean?> = lastResult.asStateFlow()

    internal val endReason = MutableStateFlow<String?>(null)
    internal val endReasonFlow: StateFlow<String?> = endReason.asStateFlow()

    internal val busy = MutableStateFlow(false)
    internal val busyFlow: StateFlow<Boolean> = busy.asStateFlow()

    /**
     * The wallet refresh and presence heartbeat start once per view model and are cancelled with
     * viewModelScope.
     */
    init {
        viewModelScope.launch { Wallet_refresh_Task(this@GameViewModel)() }
        viewModelScope.launch { Presence_heartbeat_Task(this@GameViewModel)() }
    }

    /**
     * Each call launches a new jackpot refresh; overlapping calls are not merged.
     */
    fun refresh() {
        viewModelScope.launch {
            Jackpot_refresh_Task(this@GameViewModel)()
        }
    }

    internal companion object {
        /**
         * Each tile keeps its position in the served word as originalIndex, for example
         * ["c","a","t"] gives c→0, a→1, t→2.
         */
        internal fun toTileList(viewModel: GameViewModel, word: ServedWord): ArrayList<TileItem> = word.tiles.mapIndexed { i, s -> TileItem(value = s, originalIndex = i) } as ArrayList<TileItem>
    }
}
