/*
 * Renders one slot of a list as either a switch or a leaderboard row, choosing the layout from the
 * integer kind and reading event as whatever type that layout needs. The one selected flag drives
 * both layouts: it is the switch's checked state, and in a row it recolours the rank box, bolds
 * the name and adds the badge. The class keeps no state of its own; a caller builds it from the
 * three values and calls it as a composable, so every recomposition reads them again.
 */
package app.session

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.leaderboard.Avatar
import app.leaderboard.ChipLabel
import app.leaderboard.LbRow
import app.leaderboard.YouBadge
import app.leaderboard.avatarColors
import app.leaderboard.formatCount

// Slot content: a switch for kind 0 and 1, otherwise a leaderboard row.
private class NotificationItemContent(
    private val selected: Boolean,
    private val event: Any,
    private val kind: Int,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // The cast for each kind must match event: a function (Boolean) -> Unit for 0 and 1, an
        // LbRow otherwise. A mismatch throws ClassCastException here.
        when (kind) {
            // The switch does not flip itself: it shows selected and hands the requested value to
            // event, so it moves only after the caller recomposes with a new selected.
            0 -> Switch(checked = selected, onCheckedChange = event as (Boolean) -> Unit)
            1 -> Switch(checked = selected, onCheckedChange = event as (Boolean) -> Unit)
            else -> {
                val item = event as LbRow
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The rank box is a fixed 40 by 28 dp with 8 dp corners; selecting the row
                    // swaps its surface background for primary, and the rank text below switches
                    // to the matching on-colour.
                    Box(
                        modifier = Modifier
                            .width(40.dp)
                            .height(28.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Rank 3, for example, is shown as #3.
                        Text(
                            text = "#${item.rank}",
                            color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    // Palette index from the id hash, shifted so negative hashes stay in range.
                    val avatarColor =
                        avatarColors[(avatarColors.size + item.userId.hashCode() % avatarColors.size) % avatarColors.size]
                    // A worked index with 8 colours: a hash of -13 gives -13 % 8 = -5, plus 8 is
                    // 3, and 3 % 8 keeps 3. A hash of 13 gives 21 % 8 = 5. Equal userId values
                    // always get the same colour. avatarColors must not be empty, because its size
                    // is the divisor.
                    Avatar(item.avatar, avatarColor, 40.dp, selected)
                    Spacer(modifier = Modifier.width(12.dp))
                    // Weight 1 gives this column all the width left after the rank box, avatar,
                    // spacers and score, which keeps the score at the row's end.
                    Column(modifier = Modifier.weight(1.0f)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Blank parts are dropped before joining, so a blank flag with name
                            // Rio gives Rio with no leading space. fill = false lets the text take
                            // less than its share so the badge sits right after the name, and a
                            // long name is cut to one line with an ellipsis.
                            Text(
                                text = listOf(item.flag, item.name).filter { !it.isBlank() }.joinToString(separator = " "),
                                modifier = Modifier.weight(1.0f, fill = false),
                                fontSize = 15.sp,
                                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            // Only the selected row gets the badge, after an 8 dp gap.
                            if (selected) {
                                Spacer(modifier = Modifier.width(8.dp))
                                YouBadge()
                            }
                        }
                        Spacer(modifier = Modifier.height(2.dp))
                        ChipLabel(item.sub, true)
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // The score comes last at its natural width, as the text formatCount returns.
                    Text(text = formatCount(item.score), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}
