/*
 * Immutable leaderboard screen state: rows, loading and error flags, country scope, your rank and
 * league, promotion target and two wallet balances.
 */
package app.leaderboard

import app.league.League

data class LbState(
    val rows: List<LbRow> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null,
    val scope: CountryScope = CountryScope.AllTime,
    val youRank: Int = 0,
    val meUserId: Int = 0,
    val yourLeague: League? = null,
    val promotedTo: League? = null,
    val walletUas: Double = 0.0,
    val walletSpn: Double = 0.0,
)
