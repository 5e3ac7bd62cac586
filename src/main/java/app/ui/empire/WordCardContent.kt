/*
 * Lays out a padded card body with a top row and a bottom block. The top row holds caller-supplied
 * leading content, a one-line badge that takes the row's spare width, and an optional share icon.
 * The bottom block holds the word and a formatted subtitle. The badge and the share icon both use
 * the fg tint.
 */
package app.ui.empire

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnovo.wordrush.core.network.OwnedWord

@Composable
fun WordCardContent(
    word: OwnedWord,
    subtitleRes: Int,
    subtitleArg: String,
    content: @Composable () -> Unit,
    badge: String,
    fg: Color,
    onShare: (() -> Unit)?
) {
    Column(Modifier.padding(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            content()
            Spacer(Modifier.width(6.dp))
            // The 1f weight lets the badge fill whatever width content and the share button leave,
            // ellipsizing instead of pushing the button off the row.
            Text(
                badge,
                Modifier.weight(1f),
                color = fg,
                fontSize = 10.sp,
                fontWeight = FontWeight.Black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The share button only shows when a share action is given
            if (onShare != null) {
                IconButton(
                    onClick = onShare,
                    modifier = Modifier.size(24.dp)
                ) {
                    Icon(Icons.Filled.Share, contentDescription = null, tint = fg)
                }
            }
        }
        // Inside a Column, this weighted spacer takes the leftover height, pushing the word and
        // subtitle to the bottom when the card's height is bounded.
        Spacer(Modifier.weight(1f))
        Text(
            word.word,
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // subtitleRes must be a format string that takes one argument, which subtitleArg fills.
        Text(
            stringResource(subtitleRes, subtitleArg),
            color = Color(0xFFB6C0D6),
            fontSize = 11.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
