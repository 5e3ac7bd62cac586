/*
 * Holds the parsed rows along with the player's rank and user id.
 */
package app.leaderboard

data class Parsed(
    val rows: List<LbRow>,
    val youRank: Int,
    val meId: Int,
)
