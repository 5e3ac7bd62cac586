package app.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.league.League
import app.theme.Palette

/** The pieces of a leaderboard: avatars, league badges, rank cards, medals and zone labels. */
object LeaderboardComponents {
    /** One place of a leaderboard, on the podium or in the rows: a row of the answer. */
    typealias PodiumStanding = LbRow

    /** Gold, silver and bronze for the podium's three places (index 0 to 2). */
    private val medals = listOf(0xFFF5C542, 0xFFC0C0C0, 0xFFCD7F32)

    /** The leagues' accents (ARGB), from bronze up to champions: the rank share card's colours. */
    private val leagueArgb = listOf(0xFFCD7F32, 0xFFC0C0C0, 0xFFF5C542, 0xFF00E5FF, 0xFF7C4DFF, 0xFFFF4081)

    fun leagueColor(league: League): Color = Color(leagueArgb[league.ordinal])

    /** "🇩🇪 Name", or the name alone when the row has no flag. */
    fun nameWithFlag(row: LbRow): String = listOfNotNull(row.flagEmoji, row.name).filter { it.isNotBlank() }.joinToString(" ")

    /** A round avatar of [size] dp in the ARGB [color] with the player's initials. */
    @Composable
    fun InitialsAvatar(initials: String, color: Long, size: Float, bold: Boolean, modifier: Modifier = Modifier) {
        Box(modifier.size(size.dp).clip(CircleShape).background(Color(color)), contentAlignment = Alignment.Center) {
            Text(initials, color = Color.Black, fontSize = (size / 2.6f).sp, fontWeight = if (bold) FontWeight.Bold else FontWeight.Medium)
        }
    }

    /** The league badge of a row; [isMe] (the caller's own row) fills it stronger and bolds it. */
    @Composable
    fun LeagueBadge(league: League, isMe: Boolean) {
        val color = leagueColor(league)
        Surface(shape = RoundedCornerShape(6.dp), color = color.copy(alpha = if (isMe) 0.35f else 0.18f)) {
            Text(
                stringResource(league.labelRes),
                Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                color = color,
                fontSize = 11.sp,
                fontWeight = if (isMe) FontWeight.Bold else FontWeight.Medium,
            )
        }
    }

    /** One row: rank, avatar, name and flag, league and score; [highlighted] in the promotion zone, [dimmed] in the danger zone. */
    @Composable
    fun RankCard(row: LbRow, highlighted: Boolean, dimmed: Boolean) {
        val border = when {
            highlighted -> Color(0xFF2E7D32)
            dimmed -> Color(0xFFC62828)
            else -> Color.Transparent
        }
        Row(
            Modifier
                .fillMaxWidth()
                .alpha(if (dimmed) 0.7f else 1f)
                .clip(RoundedCornerShape(12.dp))
                .background(if (row.isMe) MaterialTheme.colorScheme.primary.copy(alpha = 0.18f) else Palette.Card)
                .border(1.dp, border, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("#${row.rank}", Modifier.width(40.dp), fontWeight = FontWeight.Bold)
            InitialsAvatar(row.initials ?: row.name.take(2), leagueArgb[row.league.ordinal], 32f, row.isMe)
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(nameWithFlag(row), maxLines = 1, overflow = TextOverflow.Ellipsis, fontWeight = FontWeight.SemiBold)
                LeagueBadge(row.league, row.isMe)
            }
            Text(formatCount(row.score), fontWeight = FontWeight.Bold)
        }
    }

    /** A zone label: [icon] then [text] in [accent]. */
    @Composable
    fun LabelWithIcon(text: String, icon: @Composable () -> Unit, accent: Color) {
        Row(Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            icon()
            Text(text, color = accent, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
    }

    /** The medal of podium place [index] (0 = first). */
    @Composable
    fun RankMedal(index: Int, modifier: Modifier = Modifier) {
        InitialsAvatar("${index + 1}", medals[index.coerceIn(0, 2)], 28f, true, modifier)
    }
}
