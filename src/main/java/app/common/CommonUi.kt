package app.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lobby.LabeledItemText
import app.lobby.OwnedWordChipText
import app.lobby.RoyaltyBucketChipText
import app.lobby.WalletAssetText
import app.model.LabeledItem
import app.theme.Palette
import com.selnovo.wordrush.core.network.OwnedWord
import com.selnovo.wordrush.core.network.RoyaltyBucket
import com.selnovo.wordrush.core.network.WalletAsset
import java.text.NumberFormat

/** Items as chips, each drawn by the chip text of its kind (owned word, royalty bucket, asset, labeled item). */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipList(items: List<*>) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        items.forEach { item ->
            Surface(shape = RoundedCornerShape(10.dp), color = Palette.Card) {
                when (item) {
                    is OwnedWord -> OwnedWordChipText(item)
                    is RoyaltyBucket -> RoyaltyBucketChipText(item)
                    is WalletAsset -> WalletAssetText(item)
                    is LabeledItem -> LabeledItemText(item)
                    else -> Text(item.toString(), Modifier.padding(horizontal = 6.dp, vertical = 2.dp), fontSize = 11.sp)
                }
            }
        }
    }
}

/** A stat: its value large in [accent], its label small under it. */
@Composable
fun StatItem(label: String, value: String, accent: Color, modifier: Modifier) {
    Column(modifier) {
        Text(value, color = accent, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(label, color = Palette.Muted, fontSize = 11.sp)
    }
}

/** A count with grouping in the default locale, e.g. 12345 gives "12,345". */
fun formatCount(n: Long): String = NumberFormat.getIntegerInstance().format(n)

fun formatCount(n: Int): String = formatCount(n.toLong())

/** A decimal string (as the server sends amounts) grouped, with at most two decimals; a bad string gives "0". */
fun formatCount(n: String): String =
    NumberFormat.getNumberInstance().apply { maximumFractionDigits = 2 }.format(n.toDoubleOrNull() ?: 0.0)
