/*
 * Builds composable content blocks as lambdas with a layout-scope receiver, so callers place them
 * into card, box or dropdown slots instead of calling them directly. Inputs are captured by each
 * lambda, while State and MutableState objects stay owned by the caller. Reading glowAlpha.value
 * inside the badge makes the badge recompose when that value changes. The tile grid needs a
 * BoxWithConstraints receiver because its tile size comes from maxWidth, and it hands the
 * selection state on to TileRowContent. The option menu passes each chosen language code, with the
 * selected and expanded states, to selectOption.
 */
package galvanex

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.ReferralMeResp
import app.locale.LocaleSettings
import app.duel2.SwapTileReference
import app.lobby.TileItem
import app.lobby.TileRowContent
import referral.ReferralButtonLabels
import referral.shareReferral

/** Card content: glowing emoji badge of a hold tier next to its name and multiplier. */
fun galvaNexBadge(
    spec: GalvaNexSpec,
    glowAlpha: State<Float>,
    multiplier: String
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is a 22dp circle whose radial gradient fades from the glow colour, at glowAlpha's
        // current value, to transparent. The clip keeps the gradient inside the circle.
        Box(
            modifier = Modifier
                .size(22.dp)
                .clip(CircleShape)
                .background(Brush.radialGradient(listOf(spec.glow.copy(alpha = glowAlpha.value), Color.Transparent))),
            contentAlignment = Alignment.Center
        ) {
            // The 14sp emoji is centred over the glow and is smaller than the 22dp circle, so the
            // glow stays visible around its edge.
            Text(text = spec.emoji, fontSize = 14.sp)
        }
        // The tier name sits above the multiplier in one column beside the glowing circle.
        Column {
            // The tier name is read from its string resource and uppercased, and it is kept to a
            // single line so a long name cannot add height to the badge.
            Text(
                text = stringResource(spec.nameRes).uppercase(),
                color = spec.primary,
                fontSize = 9.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
            // The caller supplies the multiplier already formatted and it is only prefixed with a
            // multiplication sign, so "1.5" is shown as ×1.5.
            Text(
                text = "\u00d7$multiplier",
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
        }
    }
}

/** Flowing grid of tiles whose size follows the available width. */
@OptIn(ExperimentalLayoutApi::class)
fun tileGrid(
    items: List<TileItem>,
    onPick: SwapTileReference,
    selection: MutableState<Int?>
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val count = items.size.coerceAtLeast(1)
    val gap = 8.dp
    // tiles share the row width, kept between 36dp and 64dp
    val tileSize = ((maxWidth - gap * (count - 1)) / count).coerceAtMost(64.dp).coerceAtLeast(36.dp)
    val emojiSize = (0.52f * tileSize.value).coerceIn(16f, 34f)
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(gap, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(gap)
    ) {
        // This call receives the width-derived sizes. With 4 items in 300dp, (300 − 3·8)/4 = 69dp
        // is capped to 64dp, giving an emoji size of 0.52·64 = 33.28. With 10 items, 22.8dp is
        // raised to 36dp, so FlowRow wraps the tiles onto more lines. An empty list counts as 1,
        // which avoids dividing by zero.
        TileRowContent(items, tileSize, onPick, selection, emojiSize)
    }
}

/** Card content showing the referral code with copy and share actions and the referral stats. */
fun referralCardContent(
    referral: ReferralMeResp,
    clipboard: ClipboardManager,
    context: Context
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.referral_title), style = MaterialTheme.typography.titleMedium)
        Text(referral.code, fontSize = 40.sp, fontWeight = FontWeight.Bold, letterSpacing = 6.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Copies the same code string to the clipboard as an AnnotatedString. The label is
            // supplied by the ReferralButtonLabels content lambdas.
            Button(onClick = { clipboard.setText(AnnotatedString(referral.code)) }, content = ReferralButtonLabels.copy)
            // Sharing uses the Android Context captured when the content was built, together with
            // the whole referral response.
            OutlinedButton(onClick = { shareReferral(context, referral) }, content = ReferralButtonLabels.share)
        }
        // The format arguments are passed positionally: total invited first, then qualified.
        Text(
            stringResource(R.string.referral_stats, referral.totalInvited, referral.qualified),
            style = MaterialTheme.typography.bodyMedium
        )
        // The three format arguments are the inviter reward, the invitee reward and the cap, in
        // that order. The text is centred because it may span several lines.
        Text(
            stringResource(R.string.referral_rewards, referral.inviterRewardUas, referral.inviteeRewardUas, referral.cap),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/** Dropdown menu content with one item per option. */
fun optionMenuItems(
    selected: MutableState<String>,
    context: Context,
    expanded: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {
    for ((code, label) in LocaleSettings.SUPPORTED_LANGUAGES) {
        // There is one item per LocaleSettings.SUPPORTED_LANGUAGES entry, in that order. The option's code, not its
        // label, is passed to selectOption.
        DropdownMenuItem(
            text = { Text(label) },
            onClick = { selectOption(selected, code, context, expanded) }
        )
    }
}
