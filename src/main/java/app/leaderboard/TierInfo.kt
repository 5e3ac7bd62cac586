/*
 * Draws the player's summary card as one row: an icon, a text column with rank, league and
 * progress toward the next league, then an optional league chip and share button. Each part checks
 * only its own input, so any mix of missing rank, league, score or share callback still renders.
 * The gap to the next league compares that league's threshold with the given score.
 */
package app.leaderboard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.league.League
import com.selnovo.wordrush.R
import kotlin.math.max

@Composable
fun TierInfo(
    tier: League?,
    onShare: (() -> Unit)?,
    rank: Int,
    score: Double?,
) {
    Row(
        Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LeaderboardIcon()
        Spacer(Modifier.width(10.dp))
        // Weight 1 lets the text column take the free width, which pushes the chip and share
        // button to the end of the row.
        Column(
            Modifier.weight(1f),
        ) {
            // A rank of zero or below means no rank, so the rank line is left out.
            if (rank > 0) {
                Text(
                    stringResource(R.string.lb_rank_fmt, rank),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            tier?.let {
                // The league after the current one, if there is any.
                val next = League.values().getOrNull(it.ordinal + 1)
                Spacer(Modifier.height(2.dp))
                Text(
                    stringResource(R.string.lb_league_fmt, stringResource(it.labelRes)),
                    fontSize = 12.sp,
                )
                // The gap line needs both a next league and a known score.
                if (next != null && score != null) {
                    // Points still needed for the next league. For example, threshold 500 and score
                    // 320 give 180; a score past the threshold clamps to 0 instead of going
                    // negative.
                    val rawGap = next.threshold - score
                    val gap = max(0.0, rawGap)
                    Text(
                        stringResource(R.string.lb_next_tier_fmt, formatCount(gap), stringResource(next.labelRes)),
                        color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.75f),
                        fontSize = 11.sp,
                    )
                } else {
                    // Reached when there is no next league, and also whenever score is null, for
                    // example when the player's row is missing from the list.
                    Text(
                        stringResource(R.string.lb_top_tier),
                        color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.75f),
                        fontSize = 11.sp,
                    )
                }
            }
        }
        // The league chip appears only when a league is known.
        tier?.let {
            Spacer(Modifier.width(8.dp))
            LeagueChip(
                tier,
            )
        }
        // The share button exists only when a callback is given; its icon has no content
        // description.
        onShare?.let {
            Spacer(Modifier.width(8.dp))
            IconButton(
                onClick = onShare,
                modifier = Modifier.size(36.dp),
            ) {
                Icon(Icons.Filled.Share, contentDescription = null)
            }
        }
    }
}
