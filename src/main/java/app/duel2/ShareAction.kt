/*
 * Builds a share card from the current duel or leaderboard state, gives it to the tracker's share
 * method, then runs the done callback. The variant decides how the delegate's value is cast:
 * variant 0 needs a DuelState and any other variant an LbState, and a mismatch throws
 * ClassCastException on click. Titles and labels come from string resources on the captured
 * context.
 */
package app.duel2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsTracker
import app.analytics.NotificationData
import app.analytics.NotificationType
import app.duel.ui.DuelUi
import app.leaderboard.LbState
import com.selnovo.wordrush.R

class ShareAction(
    private val `$context`: Context,
    private val `$shareController`: AnalyticsTracker,
    private val `$onDone`: () -> Unit,
    private val `$stateDelegate`: MutableState<*>,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                // The same delegate holds a duel state here and a leaderboard state in the other variant.
                val state = `$stateDelegate`.value as DuelState
                // A display name equal to "OPP" counts as no opponent, so the body is only the
                // league text. Any other name appends " · vs name".
                val opponent = DuelUi.opponentDisplayName(state).takeIf { it != "OPP" }.orEmpty()
                val leagueText = `$context`.getString(
                    R.string.duel_share_league_body_format,
                    state.yourCorrect,
                    state.oppCorrect,
                )
                // highlight shows yourScore with four decimals, so 12.5 gives "12.5000". The
                // format uses the default locale, so the decimal separator can vary.
                `$shareController`.share(
                    NotificationData(
                        type = NotificationType.DUEL_DOMINATION,
                        title = `$context`.getString(R.string.duel_share_league_title),
                        body = if (opponent.isBlank()) leagueText else "$leagueText · vs $opponent",
                        highlight = "%.4f".format(state.yourScore),
                        ctaLabel = `$context`.getString(R.string.duel_default_category),
                        accentArgb = 0xFFF5C542.toInt(),
                    ),
                )
                `$onDone`()
            }
            else -> {
                val state = `$stateDelegate`.value as LbState
                val scope = `$context`.getString(state.scope.labelRes)
                // Joins the player's flag and country name with a space and drops blank parts.
                // With no row marked isMe the result is an empty string.
                val location = listOf(
                    state.rows.firstOrNull { it.isMe }?.flagEmoji.orEmpty(),
                    state.rows.firstOrNull { it.isMe }?.countryName.orEmpty(),
                ).filter { it.isNotBlank() }.joinToString(" ")
                // Wallet text appears only when either balance is positive; for example 3.0 and
                // 0.0 give "3.00 UAS · 0.00 SPN".
                val wallet = if (state.walletUas > 0.0 || state.walletSpn > 0.0) {
                    "%.2f UAS · %.2f SPN".format(state.walletUas, state.walletSpn)
                } else {
                    ""
                }
                // highlight takes the first non-blank of wallet text, location, league label and
                // the live-rank string, in that order.
                `$shareController`.share(
                    NotificationData(
                        type = NotificationType.LEADERBOARD_RANK,
                        title = "#${state.youRank}",
                        body = scope,
                        highlight = wallet.ifBlank { location.ifBlank { state.yourLeague?.let { `$context`.getString(it.labelRes) }.orEmpty().ifBlank { `$context`.getString(R.string.duel_live_rank) } } },
                        ctaLabel = `$context`.getString(R.string.duel_default_category),
                        accentArgb = when (state.yourLeague) {
                            // A null league and GOLD share one accent value, and each other league
                            // has its own.
                            app.league.League.BRONZE -> 0xFFCD7F32.toInt()
                            app.league.League.SILVER -> 0xFFC0C0C0.toInt()
                            null, app.league.League.GOLD -> 0xFFF5C542.toInt()
                            app.league.League.PLATINUM -> 0xFF00E5FF.toInt()
                            app.league.League.DIAMOND -> 0xFF7C4DFF.toInt()
                            app.league.League.CHAMPIONS -> 0xFFFF4081.toInt()
                        },
                    ),
                )
                // onDone runs right after share returns, in both variants.
                `$onDone`()
            }
        }
    }
}
