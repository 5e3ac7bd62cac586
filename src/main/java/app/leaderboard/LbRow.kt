package app.leaderboard

import app.league.League

/** One leaderboard row. */
data class LbRow(
    val rank: Int,
    val userId: String,
    val name: String,
    val initials: String?,
    val countryCode: String?,
    val countryName: String?,
    val flagEmoji: String?,
    val score: Double,
    val isMe: Boolean,
) {
    /** Walks the leagues in order and stops at the first threshold that [score] doesn't reach. */
    val league: League
        get() {
            // Fallback when no threshold is reached, including a NaN score, because NaN >= x is
            // always false.
            var league = League.BRONZE
            for (candidate in League.values()) {
                // Assumes values() is in ascending threshold order; the first miss ends the walk,
                // so later leagues are never checked.
                if (!(score >= candidate.threshold)) {
                    break
                }
                league = candidate
            }
            return league
        }
}
