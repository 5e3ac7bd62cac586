/*
 * Holds the lobby and solo-game state as MutableStateFlows, each exposed read-only through a
 * matching StateFlow, and hands the work on that state to small task classes that receive this
 * view model. Construction seeds the state with the stored word language and starts
 * WalletRefreshLoop and PresenceHeartbeat in viewModelScope. onAction runs the matching task to
 * its end in the caller's coroutine, while refresh launches JackpotRefreshTask without suspending
 * the caller. The tasks read and write uiState directly, so the order of their updates is what the
 * UI observes.
 */
package app.lobby

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.HapticsHelper
import app.audio.SoundManager
import app.locale.WordLanguageSettings
import app.security.AuthTokenStore
import com.selnovo.wordrush.core.network.JackpotResp
import com.selnovo.wordrush.core.network.LobbyExtrasResp
import com.selnovo.wordrush.core.network.ServedWord
import com.selnovo.wordrush.core.network.WalletOverviewResp
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.api.GameApi
import network.api.WordRushApi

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
     * Seeded from WordLanguageSettings so a language chosen earlier carries over to a new view
     * model; the language and solo-start tasks write it back there when it changes.
     */
    internal val uiState = MutableStateFlow(GameState(languageCode = WordLanguageSettings.getWordLanguage(appContext)))
    internal val uiStateFlow: StateFlow<GameState> = uiState.asStateFlow()
    /**
     * Null until set, and claimPromo skips its toast while it is still null.
     */
    internal val jackpot = MutableStateFlow<JackpotResp?>(null)
    internal val jackpotFlow: StateFlow<JackpotResp?> = jackpot.asStateFlow()

    internal val languages = MutableStateFlow(DefaultLanguages)
    internal val languagesFlow = languages.asStateFlow()

    internal val jackpots = MutableStateFlow<Map<String, JackpotResp>>(emptyMap())
    internal val jackpotsFlow: StateFlow<Map<String, JackpotResp>> = jackpots.asStateFlow()

    internal val lobbyExtras = MutableStateFlow<LobbyExtrasResp?>(null)
    internal val lobbyExtrasFlow: StateFlow<LobbyExtrasResp?> = lobbyExtras.asStateFlow()

    internal val walletOverview = MutableStateFlow<WalletOverviewResp?>(null)
    internal val walletOverviewFlow: StateFlow<WalletOverviewResp?> = walletOverview.asStateFlow()

    /**
     * Null until a value is set.
     */
    internal val onlineCount = MutableStateFlow<Int?>(null)
    internal val onlineCountFlow: StateFlow<Int?> = onlineCount.asStateFlow()

    internal val rewardGranted = MutableStateFlow(false)
    internal val rewardGrantedFlow: StateFlow<Boolean> = rewardGranted.asStateFlow()

    /**
     * Both loops run in viewModelScope, so they are cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch { WalletRefreshLoop(this@GameViewModel)() }
        viewModelScope.launch { PresenceHeartbeat(this@GameViewModel)() }
    }

    /**
     * SetLanguageCoroutine calls this after it resets the state.
     */
    fun refresh() {
        viewModelScope.launch {
            JackpotRefreshTask(this@GameViewModel)()
        }
    }

    /** Runs one lobby action to its end in the caller's coroutine. */
    suspend fun onAction(action: LobbyUiAction) {
        when (action) {
            is LobbyUiAction.SetLanguage -> SetLanguageCoroutine(action.code, this)()
            LobbyUiAction.EndSession -> EndSessionCoroutine(this).run()
            is LobbyUiAction.StartSoloGame -> StartSoloGameCoroutine(this, action.lang)()
            LobbyUiAction.SubmitAnswer -> SubmitAnswerCoroutine(this)()
        }
    }

    /** The lobby's start button: a solo game in the current word language. */
    fun startRound() = ViewModelActionLambda(this, 1)()

    /** The game's submit button. */
    fun submit() = ViewModelActionLambda(this, 2)()

    /** The hint is the served word's clue, shown as the state's message (the lobby's snackbar). */
    fun requestHint() = uiState.update { it.copy(error = it.word?.clue) }

    /** Claims the jackpot promo: a toast with the hot word and the pot, then a solo game to play for it. */
    fun claimPromo(toasts: RewardToastState) {
        // With no jackpot loaded there is no toast, but the round below still starts.
        jackpot.value?.let { toasts.show("🔥 ${it.hotWord} · ${it.potUas} UAS") }
        startRound()
    }

    /** The first-solve reward claim (RewardCheckCoroutine launches it once per install). */
    suspend fun solveReward() = SolveRewardCoroutine(this).run()

    internal companion object {
        // Each tile keeps its position in the served word as originalIndex, e.g. tiles c, a, t
        // become (c, 0), (a, 1), (t, 2).
        internal fun toTileList(viewModel: GameViewModel, word: ServedWord): ArrayList<TileItem> = word.tiles.mapIndexed { i, s -> TileItem(value = s, originalIndex = i) } as ArrayList<TileItem>
    }
}
