package app.lobby

import com.selnovo.wordrush.core.network.JackpotResp

// One lobby view model and one lobby state, under every name their callers use.
typealias LobbyViewModel = GameViewModel
typealias GameUiState = GameState
typealias LobbyUiState = GameState

// The view model's start-up and refresh jobs, under the names GameViewModel gives them.
typealias Wallet_refresh_Task = WalletRefreshLoop
typealias Presence_heartbeat_Task = PresenceHeartbeat
typealias Jackpot_refresh_Task = JackpotRefreshTask

// The "+x UAS" reward popup is also the score snapshot and the score banner of the lobby.
typealias ScoreSnapshot = RewardPopup
typealias LobbyBanner = RewardPopup

/** What a countdown runs when it expires. */
typealias DuelRetry = () -> Unit

/** The word languages before the world-pack manifest has loaded. */
@Suppress("UNCHECKED_CAST")
internal val IdleStatus: List<LanguageOption> = SupportedLanguages.languages as List<LanguageOption>

// The state's fields under the names the lobby screen and its jobs read.
val GameState.shakeTick: Int get() = shakeTrigger
val GameState.submitting: Boolean get() = busy
val GameState.picked: List<TileItem> get() = tiles
val GameState.session: String? get() = sessionId

// A jackpot's hot word is its live round and its promo.
val JackpotResp.roundId: String get() = hotWord
val JackpotResp.promoText: String? get() = hotWord.ifBlank { null }

/** The wallet refresh GameViewModel starts: WalletRefreshTask (languages, jackpots, wallet) now and every 15 seconds. */
class WalletRefreshLoop(private val viewModel: LobbyViewModel) {
    suspend operator fun invoke() {
        while (true) {
            WalletRefreshTask(viewModel)()
            kotlinx.coroutines.delay(15_000)
        }
    }
}
