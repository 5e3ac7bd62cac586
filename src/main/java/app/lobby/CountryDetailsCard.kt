/*
 * Renders the country daily mission panel inside a parent column: a header with flag, mission
 * title, the player's leaderboard rank and an optional season badge, then a progress bar and a
 * footer of mission counts. It keeps no state and takes the bar's fill from the separate progress
 * argument, not from the mission's own progress and target.
 */
package app.lobby

import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.CountryCompetition
import com.selnovo.wordrush.core.network.CountryDailyMission
import com.selnovo.wordrush.core.network.CountrySeasonRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.PrimaryAccent
import theme.SecondaryAccent

@Composable
internal fun ColumnScope.CountryDetailsCard(
    dailyMission: CountryDailyMission,
    competition: CountryCompetition,
    seasonRow: CountrySeasonRow?,
    progress: Float
) {
    val mission = dailyMission
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A blank flag string, including one made only of spaces, falls back to a fixed
            // default glyph so the header never shows an empty slot.
            Text(text = mission.flagEmoji.ifBlank { "\uD83C\uDF10" }, fontSize = 22.sp)
            Spacer(Modifier.width(8.dp))
            // Weight 1 gives this column all the width left after the flag and the optional season
            // badge, which keeps the badge pinned to the end and lets the title ellipsize on one
            // line instead of pushing the badge off.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.country_daily_mission_title, mission.countryName),
                    color = PrimaryAccent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.ExtraBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // A rank of zero or below is treated as unranked and shows a placeholder; for
                // example myRank 7 shows #7 and myRank 0 shows the placeholder.
                Text(
                    text = stringResource(
                        R.string.country_leaderboard_my_rank,
                        if (competition.myRank > 0) "#${competition.myRank}" else "\u2014"
                    ),
                    color = Color(0xFFB6C0D6),
                    fontSize = 11.sp
                )
            }
            // With no season row the badge is left out and the name column stretches to the row's
            // end.
            if (seasonRow != null) {
                Text(
                    text = "${seasonRow.flagEmoji} #${seasonRow.rank}",
                    color = SecondaryAccent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }
        }
        // Clip is applied after height so the rounded corners cut the 7 dp bar itself, and the
        // butt cap keeps the filled part's end square inside that clip.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .fillMaxWidth()
                .height(7.dp)
                .clip(RoundedCornerShape(4.dp)),
            color = PrimaryAccent,
            trackColor = Color.White.copy(alpha = 0.12f),
            strokeCap = StrokeCap.Butt
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.country_mission_progress, mission.progress, mission.target),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = stringResource(R.string.country_mission_contributors, mission.contributors),
                color = Color(0xFFB6C0D6),
                fontSize = 11.sp
            )
        }
    }
}
