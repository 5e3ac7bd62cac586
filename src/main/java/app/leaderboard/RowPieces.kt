package app.leaderboard

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.league.League

/** The avatar palette: one colour per league. */
val avatarColors: List<Color> = League.values().map { LeaderboardComponents.leagueColor(it) }

/** A round avatar with [text] (initials) on [color]. */
@Composable
fun Avatar(text: String, color: Color, size: Dp, bold: Boolean) =
    LeaderboardComponents.InitialsAvatar(text, color.toArgb().toLong() and 0xFFFFFFFFL, size.value, bold)

/** A small secondary line under a row's name; [muted] draws it in the variant colour. */
@Composable
fun ChipLabel(text: String, muted: Boolean) =
    Text(text, color = if (muted) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface, fontSize = 12.sp, maxLines = 1)

/** The badge marking the caller's own row. */
@Composable
fun YouBadge() = Surface(shape = RoundedCornerShape(6.dp), color = MaterialTheme.colorScheme.primary) {
    Text("YOU", Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = MaterialTheme.colorScheme.onPrimary, fontSize = 10.sp, fontWeight = FontWeight.Bold)
}
