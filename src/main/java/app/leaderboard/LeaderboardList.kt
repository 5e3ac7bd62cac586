package app.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.league.League
import app.theme.Palette
import com.selnovo.wordrush.R

/** Rows ranked 4 to this are the promotion zone. */
private const val PROMOTION_ZONE = 10

/** The last rows below the promotion zone, at most this many, are the danger zone. */
private const val DANGER_ZONE = 5

/** The scope tabs; a tap loads its list. */
@Composable
fun TabSelector(scope: CountryScope, onSelect: (CountryScope) -> Unit, modifier: Modifier = Modifier) {
    TabRow(selectedTabIndex = scope.ordinal, modifier = modifier) {
        CountryScope.values().forEach { option ->
            Tab(selected = option == scope, onClick = { onSelect(option) }, text = { Text(stringResource(option.labelRes)) })
        }
    }
}

/** A message in place of the list (error or empty) with a retry button. */
@Composable
fun HeaderRow(title: String, subtitle: String, onRetry: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Spacer(Modifier.height(6.dp))
        Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(12.dp))
        Button(onClick = onRetry) { Text(stringResource(R.string.action_retry)) }
    }
}

/** The list of a tab: the first three on the podium, then the other rows between the zone headers. */
@Composable
fun Podium(rows: List<LeaderboardComponents.PodiumStanding>) {
    val top3 = rows.take(3)
    val rest = rows.drop(3)
    val promoIds: Set<Any> = rest.filter { it.rank <= PROMOTION_ZONE }.map { it.userId }.toSet()
    val dangerIds: Set<Any> = rest.filter { it.rank > PROMOTION_ZONE }.takeLast(DANGER_ZONE).map { it.userId }.toSet()
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp, 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ScreenContent(top3, promoIds, rest, dangerIds).invoke(this)
    }
}

/** Rows as plain cards, for a list that is not the leaderboard's own. */
@Composable
fun LeaderboardRows(rows: List<LeaderboardComponents.PodiumStanding>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        rows.forEach { LeaderboardComponents.RankCard(it, highlighted = false, dimmed = false) }
    }
}

/** The podium: second, first and third side by side, each with medal, avatar, name ([maxNameLines] lines at most) and score. */
class PodiumRowContent(val top3: List<Any>, val maxNameLines: Int) {
    @Composable
    operator fun invoke() {
        val places = top3.filterIsInstance<LbRow>()
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Bottom) {
            listOf(1, 0, 2).filter { it < places.size }.forEach { place ->
                val standing = places[place]
                Column(
                    Modifier.weight(1f).padding(bottom = if (place == 0) 24.dp else 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    LeaderboardComponents.RankMedal(place)
                    Spacer(Modifier.height(4.dp))
                    LeaderboardComponents.InitialsAvatar(standing.initials ?: standing.name.take(2), 0xFFF2EEFA, if (place == 0) 56f else 44f, standing.isMe)
                    Text(
                        LeaderboardComponents.nameWithFlag(standing),
                        maxLines = maxNameLines,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center,
                        fontWeight = if (standing.isMe) FontWeight.Bold else FontWeight.Medium,
                    )
                    Text(formatCount(standing.score), color = Palette.Gold, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/** The tier row's trophy. */
@Composable
fun LeaderboardIcon() {
    Icon(Icons.Filled.EmojiEvents, contentDescription = null, tint = Palette.Gold, modifier = Modifier.size(28.dp))
}

/** The badge of league [tier]. */
@Composable
fun LeagueChip(tier: League) {
    val color = LeaderboardComponents.leagueColor(tier)
    Surface(shape = RoundedCornerShape(8.dp), color = color.copy(alpha = 0.2f)) {
        Text(stringResource(tier.labelRes), Modifier.padding(horizontal = 8.dp, vertical = 4.dp), color = color, fontWeight = FontWeight.Bold)
    }
}

/** A score or a count of points, whole, with grouping: 1234.6 gives "1,235". */
fun formatCount(x: Double): String = "%,.0f".format(x)

/** The my-rank header: rank, league badge, best score and, when given, the share button. */
@Composable
fun MyRankHeader(rank: Int, league: League?, bestScore: Double?, modifier: Modifier = Modifier, onShare: (() -> Unit)?) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.lb_rank_fmt, rank), Modifier.weight(1f), fontWeight = FontWeight.Bold)
        league?.let { LeagueChip(it) }
        bestScore?.let { Text(formatCount(it), Modifier.padding(horizontal = 8.dp), color = Palette.Gold) }
        onShare?.let { IconButton(onClick = it) { Icon(Icons.Filled.Share, contentDescription = null) } }
    }
}
