/*
 * Draws the lobby's wallet line as one card. The left column stacks an optional approximate USD
 * total, the multiplier text, an optional online count and a time line. The right side shows a
 * tier badge whose glow animates only while a hold block is given. The card reacts to clicks only
 * when a handler is passed.
 */
package app.wordrush.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.duel.ui.TimeInfo
import app.theme.Palette
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.GalvaNexBlock
import galvanex.HoldTiers
import galvanex.galvaNexBadge

/**
 * The wallet line of the lobby: total in USD, the reward multiplier, players online, an optional
 * time, and the hold tier badge. With [onClick] the card opens the tier details.
 */
@Composable
fun GalvaNexCard(amount: Double?, galvaNex: String, level: Int?, timestamp: Long?, modifier: Modifier, block: GalvaNexBlock?, onClick: (() -> Unit)?) {
    // Without onClick no clickable modifier is added, so the card shows no ripple and ignores
    // taps.
    Card(
        modifier.then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        colors = CardDefaults.cardColors(containerColor = Palette.Card),
    ) {
        Row(Modifier.fillMaxWidth().padding(12.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Column {
                // With the default locale's grouping, 1234.5 renders as "≈ $1,234.50"; a null
                // amount omits the line.
                amount?.let { Text("≈ $%,.2f".format(it), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold) }
                Text(stringResource(R.string.lobby_multiplier, galvaNex), color = Palette.Gold, fontSize = 13.sp)
                // The level value is passed on as the count shown by OnlineCount.
                level?.let { OnlineCount(it) }
                TimeInfo(null, timestamp)
            }
            // The glow transition exists only while a block is present; its alpha runs from 0.3 to
            // 0.9 and back over 1.4 seconds.
            if (block != null) {
                val glow = rememberInfiniteTransition(label = "tier").animateFloat(
                    0.3f, 0.9f, infiniteRepeatable(tween(1400), RepeatMode.Reverse), label = "tier",
                )
                // The badge look comes from the tier spec looked up by the block's key, and the
                // block's multiplier is shown with it.
                Column { galvaNexBadge(HoldTiers.specFor(block.key), glow, block.multiplier)(this) }
            }
        }
    }
}

