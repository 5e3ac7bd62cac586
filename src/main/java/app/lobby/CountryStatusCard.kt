/*
 * Draws a country status banner over a horizontal gradient from a faint highlight tint into the
 * card colour. It stacks a title, the country subtitle, the player's position and, while time
 * remains, a rewards countdown, all aligned to the end edge. It keeps no state, and every value
 * comes in as a parameter.
 */
package app.lobby

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnovo.wordrush.R
import theme.CardBackground
import theme.HighlightAccent

@Composable
internal fun ColumnScope.CountryStatusCard(
    subtitle: String?,
    position: Int,
    secondsLeft: Long
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.horizontalGradient(listOf(HighlightAccent.copy(alpha = 0.2f), CardBackground)))
            .padding(12.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = stringResource(R.string.home_country_status_title),
                color = HighlightAccent,
                fontSize = 11.sp,
                fontWeight = FontWeight.ExtraBold,
                letterSpacing = 1.5.sp
            )
            Spacer(Modifier.height(4.dp))
            // A null subtitle shows a placeholder, and the single line with ellipsis keeps long
            // names from growing the banner.
            Text(
                text = subtitle ?: "\u2014",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.height(2.dp))
            // Position is formatted as given, with no check here for zero or negative ranks.
            Text(
                text = stringResource(R.string.home_country_status_rank, position),
                color = Color(0xFFB6C0D6),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium
            )
            // The countdown row is dropped entirely once secondsLeft reaches zero or goes
            // negative, so an expired timer leaves no empty line.
            if (secondsLeft > 0) {
                // Seconds under a minute are discarded: 3725 seconds gives 1 hour and 2 minutes,
                // shown as 1:02, and 125 seconds shows 0:02, so the label reads hours:minutes, not
                // minutes:seconds.
                val hoursLeft = secondsLeft / 3600
                val minutesLeft = secondsLeft % 3600 / 60
                val timerLabel = when {
                    secondsLeft <= 0 -> "0:00"
                    hoursLeft > 0 -> "%d:%02d".format(hoursLeft, minutesLeft)
                    else -> "%d:%02d".format(0, minutesLeft)
                }
                // Monospace digits keep the label's width steady as the minutes change.
                Text(
                    text = stringResource(R.string.home_country_status_rewards_in, timerLabel),
                    color = Color(0xFF8E97AF),
                    fontSize = 9.sp,
                    fontFamily = FontFamily.Monospace
                )
            }
        }
    }
}
