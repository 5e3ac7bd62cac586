/*
 * Draws one wallet history row with three parts, left to right. First a tinted round icon. Then a
 * middle column with the title, a shortened address or transaction reference, and a timestamp.
 * Last a right-aligned column with the signed amount, currency and status. The caller picks the
 * icon, title and both colors; all other text comes from fields of `item`.
 */
package app.wallet2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.selnovo.wordrush.core.network.WalletHistoryItem

/**
 * Implements the Compose `ColumnScope` content lambda so an instance can be passed straight into a
 * column slot. The receiver `scope` is not used.
 */
class WalletHistoryItemCard(
    private val color: Color,
    private val icon: ImageVector,
    private val title: String,
    private val item: WalletHistoryItem,
    private val statusColor: Color,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Row(
            Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 40dp box clipped with 20dp corners is a full circle. The background uses the row
            // color at 15% alpha, so the full-color icon stands out against it.
            Box(
                Modifier.size(40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(color.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center) {
                Icon(icon, null, tint = color)
            }
            // This column takes the remaining width. Example for the description line: with an
            // empty address and a 25-character txid, it shows the first 20 characters plus "…",
            // which is 21 characters. A 12-character address is shown whole. `maxLines` with
            // ellipsis still clips if the text is too wide for the column.
            Column(Modifier.weight(1f)) {
                Text(title, fontWeight = FontWeight.SemiBold)
                // Description falls back to the reference and is cut to 20 characters.
                Text(
                    text = item.address.ifEmpty { item.txid }.take(20) + if ((item.address.ifEmpty { item.txid }).length > 20) "…" else "",
                    fontFamily = FontFamily.Monospace,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
                // For an ISO-8601 style value, the first 19 characters run up to whole seconds.
                // Any fraction or zone suffix is dropped, and the 'T' separator becomes a space.
                // Shorter strings are shown unchanged.
                Text(
                    item.createdAt.take(19).replace('T', ' '),
                    style = MaterialTheme.typography.labelSmall
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                // Only a kind exactly equal to "withdraw" gets a minus sign. Every other kind,
                // including a differently cased "Withdraw", gets a plus.
                Text(
                    text = "${if (item.kind == "withdraw") "-" else "+"}${item.amount}",
                    color = color,
                    fontWeight = FontWeight.SemiBold
                )
                // Kotlin's `uppercase()` uses the invariant locale, so currency codes come out the
                // same on every device language.
                Text(
                    item.currency.uppercase(),
                    style = MaterialTheme.typography.labelSmall
                )
                // The status string is shown as received, colored by the caller's `statusColor`.
                Text(item.status, color = statusColor, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
