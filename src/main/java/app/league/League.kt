package app.league

import com.selnovo.wordrush.R

/** The leagues, in ascending order of the score a player needs: a row's league is the last threshold its score reaches. */
enum class League(val threshold: Double, val labelRes: Int) {
    BRONZE(0.0, R.string.league_bronze),
    SILVER(100.0, R.string.league_silver),
    GOLD(500.0, R.string.league_gold),
    PLATINUM(1_500.0, R.string.league_platinum),
    DIAMOND(5_000.0, R.string.league_diamond),
    CHAMPIONS(15_000.0, R.string.league_champions)
}
