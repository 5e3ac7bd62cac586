/*
 * Draws the royalty card of the empire screen from a WordEmpireSummary and two RoyaltyBucket
 * values fixed at construction. A header row shows the title and, when the primary bucket has a
 * positive count, a badge. A second row puts UAS and SPN amounts side by side, the primary bucket
 * giving the today value and the secondary the week value. When collapsed the card ends in a hint
 * line; when expanded it lists up to three entries from summary.recentRoyalties, each with a time
 * or date.
 */
package app.ui.empire

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.RoyaltyBucket
import com.selnovo.wordrush.core.network.WordEmpireSummary
import components.EmpireComponents
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import shared.BucketContent
import theme.ThemeColors

class RoyaltyBreakdownContent(
    expanded: Boolean,
    summary: WordEmpireSummary,
    primaryBucket: RoyaltyBucket,
    secondaryBucket: RoyaltyBucket
) : (N.Composer, Int) -> Unit {

    @JvmField
    val expanded: Boolean
    @JvmField
    val summary: WordEmpireSummary
    @JvmField
    val primaryBucket: RoyaltyBucket
    @JvmField
    val secondaryBucket: RoyaltyBucket

    init {
        this.expanded = expanded
        this.summary = summary
        this.primaryBucket = primaryBucket
        this.secondaryBucket = secondaryBucket
    }

    override fun invoke(composer: N.Composer, changed: Int) {
        // When the changed bits match this pattern and the composer reports it can skip, the whole
        // card is skipped and none of the layout below runs.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else invokeComposable(composer) {
            // Modifier is immutable, so each child starts a fresh chain from this value; chaining
            // on it never carries padding or weight from one child to the next.
            val modifier = Modifier
            // Emit the column layout node
            Column(modifier.padding(14.dp)) {
                // Header row with icon, title and optional badge
                val accent = ThemeColors.royaltyAccent
                // One 8 dp unit is reused for every gap in the card and for the badge corner
                // radius.
                val spacing = 8f
                val today = primaryBucket
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.AutoAwesome, null, tint = accent)
                    Spacer(modifier.width(spacing.dp))
                    Text(stringResource(R.string.empire_royalties_title), color = accent, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier.weight(1f))
                    // A count of zero or less shows no badge; the weighted spacer before it pushes
                    // any badge to the row's right end.
                    if (today.count > 0) {
                        Surface(shape = RoundedCornerShape(spacing.dp), color = accent.copy(alpha = 0.15F)) {
                            BucketContent(today, 6)
                        }
                    }
                }

                // Row with the UAS and SPN amounts
                Spacer(modifier.height(spacing.dp))
                // Both amount columns take weight 1f, so they split the width left after the 8 dp
                // gap evenly.
                Row(modifier.fillMaxWidth()) {
                    val week = secondaryBucket
                    val weekUas = week.uas
                    val uasColor = ThemeColors.primaryAccent
                    EmpireComponents.AmountColumn("UAS", today.uas, weekUas, uasColor, modifier.weight(1f))
                    Spacer(modifier.width(spacing.dp))
                    val spnColor = ThemeColors.secondaryAccent
                    EmpireComponents.AmountColumn("SPN", today.spn, week.spn, spnColor, modifier.weight(1f))
                }

                // Collapsed shows only the hint; expanded shows the event list, or nothing at all
                // when summary.recentRoyalties is empty.
                if (!expanded) {
                    Spacer(modifier.height(spacing.dp))
                    Text(stringResource(R.string.empire_royalties_expand_hint), color = Color(4290166998L), fontSize = 11.sp)
                } else {
                    val events = summary.recentRoyalties
                    if (!events.isEmpty()) {
                        Spacer(modifier.height(10.dp))
                        Text(stringResource(R.string.empire_recent_royalties), color = Color(4290166998L), fontSize = 11.sp, fontWeight = FontWeight.Medium)
                        Spacer(modifier.height(4.dp))
                        // Show at most the three latest royalty events
                        for (event in events.take(3)) {
                            // Currency is matched case-insensitively. Anything other than "spn",
                            // including an empty string, gets the UAS label and the primary accent.
                            val currency = event.currency.lowercase()
                            val labelRes = if (currency == "spn") R.string.empire_royalty_event_spn else R.string.empire_royalty_event_uas
                            val dotColor = if (currency == "spn") ThemeColors.secondaryAccent else ThemeColors.primaryAccent
                            Row(modifier.fillMaxWidth().padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                                // A 3 dp corner radius on a 6 dp box rounds it into a circle.
                                Box(modifier.size(6.dp).clip(RoundedCornerShape(3.dp)).background(dotColor))
                                Spacer(modifier.width(spacing.dp))
                                // The amount goes through EmpireComponents.formatAmount and is
                                // inserted into the chosen string as its format argument.
                                val eventLabel = stringResource(labelRes, EmpireComponents.formatAmount(event.amount))
                                // The label takes all width left in the row and is cut to one line
                                // with an ellipsis, leaving room for the time text at the end.
                                Text(eventLabel, modifier.weight(1f), color = Color.White, fontSize = 12.sp,
                                overflow = TextOverflow.Ellipsis, maxLines = 1)
                                val at = event.at
                                // Time for today's events, short date otherwise; empty when unparsable
                                val timeText = if (at.isEmpty()) {
                                    ""
                                } else {
                                    runCatching {
                                        // Instant.parse accepts only an ISO-8601 instant; any
                                        // other text throws, and runCatching turns the failure
                                        // into an empty string.
                                        val time = Instant.parse(at).atZone(ZoneId.systemDefault())
                                        val currentDate = LocalDate.now(ZoneId.systemDefault())
                                        // Both sides use the device zone, so the choice follows
                                        // the local calendar day: an event late yesterday in local
                                        // time shows its month and day, not its clock time.
                                        if (time.toLocalDate() == currentDate) {
                                            time.format(DateTimeFormatter.ofPattern("HH:mm"))
                                        } else {
                                            // The month abbreviation comes from the default
                                            // locale, since ofPattern without a locale uses it.
                                            time.format(DateTimeFormatter.ofPattern("MMM d"))
                                        }
                                    }.getOrElse { "" }
                                }
                                // The time text is emitted even when empty, so every event row has
                                // the same three children.
                                Text(timeText, color = Color(4287403950L), fontSize = 10.sp)
                            }
                        }
                    }
                }
            }
        }

    }
}
