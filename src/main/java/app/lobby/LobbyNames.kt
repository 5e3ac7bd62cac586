package app.lobby

import com.selnovo.wordrush.core.network.JackpotResp

/** A failed duel call tried again, as DuelState keeps it (retry.DuelRetry). */
typealias DuelRetry = () -> Unit

/** The word languages before the world-pack manifest has loaded. */
@Suppress("UNCHECKED_CAST")
internal val DefaultLanguages: List<LanguageOption> = SupportedLanguages.languages as List<LanguageOption>

// A jackpot's hot word is its promo.
val JackpotResp.promoText: String? get() = hotWord.ifBlank { null }

/** The wallet refresh GameViewModel starts: WalletRefreshTask (languages, jackpots, wallet) now and every 15 seconds. */
class WalletRefreshLoop(private val viewModel: GameViewModel) {
    suspend operator fun invoke() {
        while (true) {
            WalletRefreshTask(viewModel)()
            kotlinx.coroutines.delay(15_000)
        }
    }
}
