/*
 * Refreshes three things in order: the language list from the pack manifest, a jackpot for each
 * language, and the wallet overview in the locale's currency. Each call is wrapped in runCatching,
 * so a failure never stops the later steps. The jackpot loop reads whatever language list the
 * first step left.
 */
package app.lobby

import app.audio.SoundEffect
import com.selnovo.wordrush.core.network.JackpotResp
import kotlinx.coroutines.flow.update
import java.util.Currency
import java.util.Locale

class WalletRefreshTask(private val viewModel: GameViewModel) {
    suspend fun run() = invoke()

    suspend operator fun invoke() {
        // A failed or empty manifest leaves the previous language list in place.
        runCatching { viewModel.django.getWorldPackManifest() }
            .onSuccess { manifest ->
                val languages = manifest.packs
                    .sortedWith(ManifestEntryComparator())
                    .map { LanguageOption(it.languageCode, it.displayName, it.rtl, it.wordCount) }
                if (languages.isNotEmpty()) viewModel.languages.value = languages
            }

        // Jackpots are keyed by the language option's code; failed lookups are skipped.
        val loadedJackpots = LinkedHashMap<String, JackpotResp>()
        // If the manifest failed, this walks the older languages.
        for (language in viewModel.languages.value) {
            runCatching { viewModel.django.getJackpot(language.code) }
                .onSuccess { loadedJackpots[language.code] = it }
        }
        if (loadedJackpots.isNotEmpty()) {
            // The new map replaces the old one entirely, so a language whose lookup failed this
            // time drops out of jackpots.
            viewModel.jackpots.value = loadedJackpots
            // The selected jackpot changes only if the current UI language was among those loaded.
            loadedJackpots[viewModel.uiState.value.languageCode]?.let { viewModel.jackpot.value = it }
        }

        // Falls back to USD when the default locale has no country currency, since getInstance
        // throws in that case.
        val currency = runCatching { Currency.getInstance(Locale.getDefault()).currencyCode }
            .getOrDefault("USD")
        runCatching { viewModel.django.getWalletOverview(viewModel.tokens.authorizationHeader(), currency) }
            .onSuccess { overview ->
                val previousTier = viewModel.walletOverview.value?.holdTier?.level
                val currentTier = overview.holdTier?.level
                // Both levels must be present. For example, going from level 2 to 3 plays the cue,
                // but the first load, with no previous overview, does not.
                if (previousTier != null && currentTier != null && currentTier > previousTier) {
                    viewModel.sound.playSound(SoundEffect.TIER_UP, 1f)
                    viewModel.haptics.vibrateStrong()
                }
                viewModel.walletOverview.value = overview
                // A balance or multiplier that is missing or not numeric keeps its old value, and
                // symbols match case-insensitively.
                viewModel.uiState.update { state ->
                    state.copy(
                        balanceUas = overview.assets.find { it.symbol.equals("UAS", true) }?.balance?.toDoubleOrNull() ?: state.balanceUas,
                        balanceSpn = overview.assets.find { it.symbol.equals("SPN", true) }?.balance?.toDoubleOrNull() ?: state.balanceSpn,
                        multiplier = overview.holdMultiplier.toDoubleOrNull() ?: state.multiplier
                    )
                }
            }
    }
}
