/*
 * Builds the Compose pieces that fill lobby cards: one-line item and asset texts, the word-empire
 * summary body, a headed chip card, and chip labels for owned words and royalty buckets. Every
 * function is stateless and reads only its argument, so recomposing with equal data draws the same
 * output. Headers come from string resources and colors mostly from the theme accents, while list
 * rendering is handed to ChipList and the paired stats to StatItem.
 */
package app.lobby

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.ChipList
import app.common.StatItem
import app.common.formatCount
import app.model.LabeledItem
import app.theme.AccentPrimary
import app.theme.AccentSecondary
import app.theme.AccentTertiary
import com.selnovo.wordrush.core.network.OwnedWord
import com.selnovo.wordrush.core.network.RoyaltyBucket
import com.selnovo.wordrush.core.network.WalletAsset
import com.selnovo.wordrush.core.network.WordEmpireSummary

/** Prefix and label of an item on one line, separated by a space. */
@Composable
fun LabeledItemText(item: LabeledItem) {
    Text("${item.prefix} ${item.label}")
}

/**
 * Only the asset's name is drawn, with default text styling.
 */
@Composable
fun WalletAssetText(asset: WalletAsset) {
    Text(asset.name)
}

/** Card body: title row, the big word count, then two stat columns. */
@Composable
fun WordEmpireSummaryContent(summary: WordEmpireSummary) {
    Column(Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null content description marks the star as decorative, so accessibility services
            // skip it.
            Icon(Icons.Filled.Star, contentDescription = null, tint = AccentPrimary)
            Spacer(Modifier.width(8.dp))
            Text(
                stringResource(2131624073),
                color = Color(0xFFE6D58A),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            )
        }
        Spacer(Modifier.height(10.dp))
        // Bottom alignment lines up the 56sp count and the 14sp caption at their lower edges, and
        // the caption's 12dp bottom padding then lifts it off that edge.
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                summary.totalOwned.toString(),
                color = AccentPrimary,
                fontSize = 56.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
            )
            Spacer(Modifier.width(10.dp))
            Text(
                stringResource(2131624075),
                Modifier.padding(bottom = 12.dp),
                color = Color.Gray,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
            )
        }
        Spacer(Modifier.height(4.dp))
        // Both stats take weight 1f, so after the 8dp spacer they split the leftover width
        // equally; in a 308dp row each gets 150dp.
        Row(Modifier.fillMaxWidth()) {
            StatItem(
                stringResource(2131624076),
                summary.royaltyCount.toString(),
                AccentSecondary,
                Modifier.weight(1f),
            )
            Spacer(Modifier.width(8.dp))
            // The royalty total goes through formatCount, while the royalty count beside it is
            // shown raw with toString.
            StatItem(
                stringResource(2131624051),
                formatCount(summary.royaltyTotal),
                AccentTertiary,
                Modifier.weight(1f),
            )
        }
    }
}

/** Card body: a header followed by the chip list. */
@Composable
fun ItemsCardContent(items: List<*>) {
    Column(Modifier.padding(12.dp)) {
        Text(
            stringResource(2131624058),
            color = AccentPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(8.dp))
        // The list is passed on unfiltered and untyped; how each element is drawn is left to
        // ChipList.
        ChipList(items)
    }
}

@Composable
fun OwnedWordChipText(word: OwnedWord) {
    // Kotlin's uppercase is locale-independent, so a word such as tile shows as TILE on every
    // device.
    Text(
        word.word.uppercase(),
        Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        color = Color.Gray,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
fun RoyaltyBucketChipText(bucket: RoyaltyBucket) {
    // The multiplier's string form is followed directly by a multiplication sign with no space, so
    // an integer multiplier of 3 reads 3×.
    Text(
        "${bucket.multiplier}\u00d7",
        Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
        color = AccentSecondary,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
    )
}
