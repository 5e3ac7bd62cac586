/*
 * Keeps the duel screen's state in one MutableStateFlow and moves it between waiting, playing and
 * finished phases. A find response goes through handleFindResponse. A "waiting" result sets
 * WAITING and opens the socket, and an "active" result goes to startMatch, which resets scores,
 * builds the first word's tiles and starts both the socket and a poll loop. The socket and poll
 * jobs are kept in fields so that leaveDuel, endDuel and onCleared can cancel them. The internal
 * fields give the API, token store, sound and haptics to the action and loop classes, which each
 * receive this view model.
 */
package app.duel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.HapticsHelper
import app.audio.SoundEffect
import app.audio.SoundManager
import app.locale.WordLanguageSettings
import app.security.AuthTokenStore
import com.selnovo.wordrush.core.network.DuelFindResp
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import network.api.GameApi
import network.api.NetworkConfig

class DuelViewModel(
    @ApplicationContext private val appContext: Context,
    internal val edge: GameApi,
    internal val ws: NetworkConfig,
    internal val tokens: AuthTokenStore,
    internal val sound: SoundManager,
    internal val haptics: HapticsHelper,
    internal val json: Json,
) : ViewModel() {

    /**
     * The word language is read once here; leaveDuel carries languageCode into the fresh state so
     * it survives a reset.
     */
    internal val state: MutableStateFlow<DuelState> = MutableStateFlow(
        DuelState(languageCode = WordLanguageSettings.getWordLanguage(appContext)),
    )

    /**
     * The socket collection coroutine; connectDuelSocket checks isActive so a second session is
     * not started while one runs.
     */
    internal var sessionJob: Job? = null
    /**
     * The playing poll loop; startMatch replaces it and cancelPollJob clears it.
     */
    private var pollJob: Job? = null

    val uiState: StateFlow<DuelState> = state.asStateFlow()

    /**
     * Any status other than "waiting" or "active" only clears busy and stores an error containing
     * that status text.
     */
    fun handleFindResponse(resp: DuelFindResp) {
        when (resp.status) {
            "waiting" -> {
                state.update {
                    it.copy(
                        phase = DuelStatus.WAITING,
                        duelId = resp.duelId,
                        code = resp.code,
                        youAre = resp.youAre,
                        busy = false,
                        error = null,
                    )
                }
                // Connecting while waiting lets the match event arrive over the socket; the call
                // does nothing if a session is already active or no access token is stored.
                connectDuelSocket()
            }
            "active" -> startMatch(resp)
            else -> state.update { it.copy(busy = false, error = "unexpected status ${resp.status}") }
        }
    }

    /**
     * normalizeDuelJson always emits every key, with a missing value becoming "", 0 or an empty
     * array, and forces status "active" with an empty code. Those blank and zero defaults are what
     * startMatch treats as "keep the previous value".
     */
    companion object {
        /** The match fields of a duel_matched payload as a DuelFindResp object (DuelEventHandler decodes it). */
        fun normalizeDuelJson(obj: JsonObject): JsonObject = JsonObject(
            mapOf(
                "duel_id" to (obj["duel_id"] ?: JsonPrimitive("")),
                "status" to JsonPrimitive("active"),
                "code" to JsonPrimitive(""),
                "opponent_id" to (obj["opponent_id"] ?: JsonPrimitive(0)),
                "opponent_name" to (obj["opponent_name"] ?: JsonPrimitive("")),
                "opponent_initials" to (obj["opponent_initials"] ?: JsonPrimitive("")),
                "opponent_country_code" to (obj["opponent_country_code"] ?: JsonPrimitive("")),
                "opponent_country_name" to (obj["opponent_country_name"] ?: JsonPrimitive("")),
                "opponent_flag_emoji" to (obj["opponent_flag_emoji"] ?: JsonPrimitive("")),
                "words" to (obj["words"] ?: JsonArray(emptyList())),
                "total_words" to (obj["total_words"] ?: JsonPrimitive(0)),
                "time_limit_ms" to (obj["time_limit_ms"] ?: JsonPrimitive(0)),
                "you_are" to (obj["you_are"] ?: JsonPrimitive("")),
            ),
        )
    }

    /**
     * Only the error and notice are cleared; the phase and match data stay as they are.
     */
    fun resetState() {
        state.update { it.copy(error = null, notice = null) }
    }

    /**
     * The socket and poll are stopped before the state is replaced, so neither can write old match
     * data into the fresh state.
     */
    fun leaveDuel() {
        sessionJob?.cancel(); sessionJob = null
        cancelPollJob()
        state.update { DuelState(languageCode = it.languageCode) }
    }

    internal fun startMatch(resp: DuelFindResp) {
        val firstWord = resp.words.firstOrNull()
        // Blank, empty or zero fields in the response fall back to what the state already holds,
        // so opponent details learned earlier are kept. For example, an opponentId of 0 keeps
        // prev.opponentId.
        state.update { prev ->
            val youAre = resp.youAre.ifEmpty { prev.youAre }
            val opponentId = if (resp.opponentId != 0) resp.opponentId else prev.opponentId
            val opponentName = resp.opponentName.ifBlank { prev.opponentName }
            val opponentInitials = resp.opponentInitials.ifBlank { prev.opponentInitials }
            val opponentCountryCode = resp.opponentCountryCode.ifBlank { prev.opponentCountryCode }
            val opponentCountryName = resp.opponentCountryName.ifBlank { prev.opponentCountryName }
            val opponentFlagEmoji = resp.opponentFlagEmoji.ifBlank { prev.opponentFlagEmoji }

            // For example, totalWords 0 with 5 words in the list gives 5.
            val totalWords = if (resp.totalWords > 0) resp.totalWords else resp.words.size
            val timeLimit = if (resp.timeLimitMs > 0) resp.timeLimitMs else prev.matchTimeLimitMs
            // A timeLimitMs of 90_000 gives an end 90 s from now. A value of 0 adds 110_000 ms,
            // while matchTimeLimitMs keeps the previous value.
            val endsAt = System.currentTimeMillis() +
                           (if (resp.timeLimitMs > 0) resp.timeLimitMs else 110_000)

            prev.copy(
                phase = DuelStatus.PLAYING,
                duelId = resp.duelId,
                code = "",
                youAre = youAre,
                opponentId = opponentId,
                opponentName = opponentName,
                opponentInitials = opponentInitials,
                opponentCountryCode = opponentCountryCode,
                opponentCountryName = opponentCountryName,
                opponentFlagEmoji = opponentFlagEmoji,
                totalWords = totalWords,
                matchTimeLimitMs = timeLimit,
                matchEndsAtMs = endsAt,
                words = resp.words,
                currentIndex = 0,
                tiles = firstWord?.tiles?.mapIndexed { i, ch -> DuelTileSlot(ch, i) } ?: emptyList(),
                wordStartedAt = System.currentTimeMillis(),
                yourScore = 0.0,
                yourCorrect = 0,
                oppScore = 0.0,
                oppCorrect = 0,
                oppAnswered = 0,
                lastCorrect = null,
                lastReward = 0.0,
                matchedFlash = prev.matchedFlash + 1,
                busy = false,
            )
        }

        // If the socket was already opened during WAITING, this returns at once.
        connectDuelSocket()

        // The previous poll is cancelled first so that only one poll loop runs per match.
        pollJob?.cancel()
        pollJob = viewModelScope.launch { playingPollLoop() }

        sound.playSound(SoundEffect.COIN, 1f)
        haptics.vibrateStrong()
    }

    private fun connectDuelSocket() {
        if (sessionJob?.isActive == true) return
        // Without an "access" token neither the socket nor the wait loop starts.
        val token = tokens.prefs().getString("access", null) ?: return
        sessionJob = viewModelScope.launch { collectDuelSocket(token) }

        // This Job is not kept, so it ends by its own logic or when viewModelScope is cancelled.
        // It is launched only together with a new socket session.
        viewModelScope.launch { waitForOpponentLoop() }
    }

    internal fun cancelPollJob() {
        pollJob?.cancel()
        pollJob = null
    }

    /**
     * The state is left untouched here, which is why endDuel can reuse this and leave the result
     * on screen.
     */
    override fun onCleared() {
        sessionJob?.cancel()
        sessionJob = null
        cancelPollJob()
    }

    // The members the duel's other classes call, each one of the operations above.

    /** The state writers of this package: [block] turns the current state into the next one. */
    internal fun setState(block: DuelState.() -> DuelState) = state.update { it.block() }

    /** After duel_finished or duel_expired: the socket and the poll stop; the state stays for the screen. */
    internal fun endDuel() = onCleared()

    /** Back while waiting: the search is cancelled (CancelDuelAction). */
    suspend fun cancelDuel() = CancelDuelAction(this).run()

    /** Find an opponent of the same language, with this hold multiplier. */
    suspend fun findDuel(holdMultiplier: Double) = FindDuelAction(this, holdMultiplier).run()

    /** Create a private duel; the code it gets is shown for the friend. */
    suspend fun createDuel(holdMultiplier: Double) = CreateDuelAction(this, holdMultiplier).run()

    /** Join the private duel of the typed code. */
    suspend fun joinDuel(holdMultiplier: Double) = JoinDuelAction(this, holdMultiplier).run()

    /**
     * The collector receives this view model and the token it uses for the socket.
     */
    private suspend fun collectDuelSocket(token: String) = DuelSocketCollector(this, token).run()

    /**
     * The loop runs in the coroutine launched by connectDuelSocket and receives that scope.
     */
    private suspend fun CoroutineScope.waitForOpponentLoop() = WaitForOpponentLoop(this@DuelViewModel).run(this)

    private suspend fun CoroutineScope.playingPollLoop() = PlayingPollLoop(this@DuelViewModel).run(this)
}

/** A short tick: the opponent answered. */
internal fun SoundManager.tick() = playSound(SoundEffect.SWAP_TICK, 1f)
