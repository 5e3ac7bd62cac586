/*
 * Fetches the leaderboard for a country scope and then the wallet, and writes the outcome into the
 * view model's state. Loading is flagged first, and the request and parse run inside runCatching.
 * Success replaces the whole LbState, while failure only patches the existing one. Success also
 * compares the player's league with lastLeague to detect a promotion and plays a sound for it.
 */
package app.leaderboard

import app.audio.SoundEffect
import app.league.League
import kotlinx.serialization.json.jsonObject

internal suspend fun loadLeaderboard(
    viewModel: LeaderboardViewModel,
    countryScope: CountryScope,
) {
    val state = viewModel.state
    // Set before any network call so the screen shows the new scope and loading at once; the
    // previous failure message is dropped.
    state.value = state.value.copy(loading = true, error = null, scope = countryScope)

    runCatching {
        val auth = viewModel.auth.authorizationHeader()
        val response =
            if (countryScope == CountryScope.MyCountry) {
                viewModel.wordRush.getLeaderboardMyCountry(auth)
            } else {
                viewModel.gameApi.getLeaderboard(
                    auth = auth,
                    country = countryScope.apiValue,
                    window = "all",
                )
            }
        // A failure in the auth header, the request or the parsing lands in onFailure.
        viewModel.parse(response.jsonObject)
    }
        .onSuccess { leaderboard ->
            val me = leaderboard.rows.firstOrNull { it.isMe }
            val tier =
                me?.let {
                    it.league
                }
            // Only a league above the last one seen counts as a promotion.
            val promotion: League? =
                tier?.takeIf {
                    // With no lastLeague yet, as on the first load, nothing counts as a promotion;
                    // previous ordinal 1 and new ordinal 2 is a promotion, while 2 and 2 is not.
                    viewModel.lastLeague?.let { prev -> it.ordinal > prev.ordinal } ?: false
                }
            if (promotion != null) {
                viewModel.sound.playSound(SoundEffect.TIER_UP, 1.0f)
            }
            // Updated only when the player has a league, so a load without the player's row keeps
            // the older baseline.
            if (tier != null) viewModel.lastLeague = tier

            // Wallet balances fall back to zero when the request or parsing fails.
            val (uas, spn) =
                runCatching {
                    val wallet = viewModel.wordRush.getWalletOverview(viewModel.auth.authorizationHeader(), "USD")
                    // Symbols match case-insensitively; a missing asset or a non-numeric balance
                    // gives 0.0 for that asset alone.
                    val uas =
                        wallet.assets
                            .firstOrNull { it.symbol.equals("UAS", ignoreCase = true) }
                            ?.balance
                            ?.toDoubleOrNull() ?: 0.0
                    val spn = wallet.assets
                        .firstOrNull { it.symbol.equals("SPN", ignoreCase = true) }?.balance?.toDoubleOrNull() ?: 0.0
                    uas to spn
                }.getOrDefault(0.0 to 0.0)

            // promotedTo takes the new promotion or null, replacing any earlier value that was not
            // yet announced.
            state.value =
                LbState(
                    rows = leaderboard.rows,
                    loading = false,
                    scope = countryScope,
                    youRank = leaderboard.youRank,
                    meUserId = leaderboard.meId,
                    yourLeague = tier,
                    promotedTo = promotion,
                    walletUas = uas,
                    walletSpn = spn,
                )
        }
        .onFailure { e ->
            state.value =
                state.value.copy(
                    loading = false,
                    error = e.message ?: "Failed to load",
                    meUserId = viewModel.auth.prefs().getInt("uid", 0),
                )
        }
}
