/*
 * Small building blocks for the lobby and game screens; each one draws what its parameters say and
 * hands taps back through its callbacks. Three of them keep state. RewardToastHost reads
 * RewardToastState's snapshot list, and each toast removes itself through its own timer.
 * ReorderRow remembers the index of a first tapped tile for tileGrid. PromoToast remembers a shown
 * flag that a timer keyed on the promo switches on and later ends through onDismiss.
 */
package app.lobby

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Leaderboard
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.duel2.SwapTileReference
import app.theme.Palette
import app.ui.shared.AnimatedSwitcher
import com.selnovo.wordrush.R
import galvanex.tileGrid
import icons.GuideIcon
import kotlinx.coroutines.delay
import app.wordrush.ui2.ChipRow as Chips

/**
 * Fixed accents from Palette. HotCombo is also the first colour of JackpotRibbon's gradient.
 */
val UAS_LABEL = Palette.Gold
val SPN_LABEL = Palette.Cyan
val HotCombo = Palette.Pink

/** A balance: the amount, its symbol, and its value in [currencyCode] (amount × [unitUsd] × [usdToFiat]). */
@Composable
fun CurrencyAmountRow(label: String, amount: Double, tint: Color, modifier: Modifier, unitUsd: Double, usdToFiat: Double, currencyCode: String) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Row(verticalAlignment = Alignment.Bottom) {
            // The amount is printed with four decimals and digit grouping in the default locale.
            // For example, 1234.5 prints as 1,234.5000 where commas group digits.
            Text("%,.4f".format(amount), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
            Spacer(Modifier.width(4.dp))
            Text(label, color = tint, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
        // Example: an amount of 2.0, a unitUsd of 0.5 and a usdToFiat of 3.0 give 3.00, shown as
        // "≈ 3.00 EUR" when currencyCode is EUR.
        Text("≈ %,.2f %s".format(amount * unitUsd * usdToFiat, currencyCode), color = Palette.Muted, fontSize = 11.sp)
    }
}

/** A pill label with [color] fading into the card colour. */
@Composable
fun GradientLabel(text: String, color: Color) {
    // The gradient runs from the colour at 35% alpha into Palette.Card, and the background is
    // drawn with 12 dp rounded corners.
    Box(
        Modifier.background(Brush.horizontalGradient(listOf(color.copy(alpha = 0.35f), Palette.Card)), RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 6.dp),
    ) { Text(text, color = Color.White, fontWeight = FontWeight.Bold) }
}

/** The served letters and the clue's hint button. */
@Composable
fun ChipRow(tiles: List<String>, clue: String, onHint: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the chips whatever width the hint button leaves, so the button stays at
        // the row's end.
        Box(Modifier.weight(1f)) { Chips(tiles) }
        // The clue is passed as a format argument to the hint's content description.
        IconButton(onHint) { Icon(Icons.Filled.Lightbulb, stringResource(R.string.lobby_hint, clue), tint = Palette.Gold) }
    }
}

/** The answer as it stands: the tiles in their current order. */
@Composable
fun PickedTiles(picked: List<TileItem>) {
    // Tile values are joined with no separator, so the picked tiles A, B and C read "ABC".
    // letterSpacing spreads the letters apart visually.
    Text(
        picked.joinToString("") { it.value }, Modifier.fillMaxWidth(), color = Palette.Gold, fontSize = 30.sp,
        fontWeight = FontWeight.Black, letterSpacing = 6.sp, textAlign = androidx.compose.ui.text.style.TextAlign.Center,
    )
}

/** The tiles: tap one, then another to swap them. */
@Composable
fun ReorderRow(picked: List<TileItem>, onSwap: SwapTileReference) {
    // Holds the index of a first tapped tile, or null. remember keeps it across recompositions,
    // and it is handed to tileGrid together with onSwap.
    val selected = remember { mutableStateOf<Int?>(null) }
    BoxWithConstraints(Modifier.fillMaxWidth()) { tileGrid(picked, onSwap, selected)(this) }
}

@Composable
fun SubmitButton(enabled: Boolean, onClick: () -> Unit) {
    // The button is always full width and 64 dp tall. When enabled is false, Button ignores the
    // tap. Its label comes from ButtonContent.submitButton.
    Button(onClick, Modifier.fillMaxWidth().height(64.dp), enabled, content = ButtonContent.submitButton)
}

/** The lobby's banner is the reward popup of a correct answer, shown as the score banner. */
@Composable
fun LobbyBannerCard(banner: RewardPopup) {
    // Only the popup's uas and combo reach ScoreBanner.
    Card(colors = CardDefaults.cardColors(containerColor = Palette.Card)) { ScoreBanner(banner.uas, banner.combo) }
}

/** The reward toasts, oldest at the top; each leaves after 2.5 s. */
@Composable
fun RewardToastHost(state: RewardToastState) {
    Box(Modifier.fillMaxSize().padding(bottom = 96.dp), contentAlignment = Alignment.BottomCenter) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Iterating the snapshot list makes this Column recompose whenever a toast is added or
            // dismissed.
            state.toasts.forEach { toast ->
                key(toast.id) {
                    // Under key(toast.id), each toast has its own LaunchedEffect(Unit). It starts
                    // once when the toast first appears and is not restarted as earlier toasts
                    // leave, so each toast lives 2.5 s from its own arrival. If the toast leaves
                    // composition first, its effect is cancelled.
                    LaunchedEffect(Unit) { delay(2500); state.dismiss(toast) }
                    Surface(shape = RoundedCornerShape(12.dp), color = Palette.Card) {
                        Text(toast.text, Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = Palette.Gold, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

/** A ribbon over the game while a jackpot round runs and the combo is hot. */
@Composable
fun JackpotRibbon(visible: Boolean, modifier: Modifier?) {
    // With a null modifier, the ribbon fills the width. It slides down from above by its own full
    // height while fading in, and it only fades on exit.
    AnimatedVisibility(visible, modifier ?: Modifier.fillMaxWidth(), enter = slideInVertically { -it } + fadeIn(), exit = fadeOut()) {
        Box(Modifier.fillMaxWidth().background(Brush.horizontalGradient(listOf(HotCombo, Palette.Gold))).padding(6.dp), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.lobby_jackpot_ribbon), color = Color.Black, fontWeight = FontWeight.Black)
        }
    }
}

/** Shows [promo] after [delayMs] for six seconds: play it ([onClaim]) or close it ([onDismiss]). */
@Composable
fun PromoToast(promo: JackpotPromo?, onDismiss: () -> Unit, onClaim: () -> Unit, delayMs: Long) {
    // remember(promo) resets shown to false whenever a different promo arrives, so each new promo
    // waits out its delay again.
    val shown = remember(promo) { mutableStateOf(false) }
    // A new promo cancels the running timer and starts a fresh one. The toast stays hidden for
    // delayMs, shows for 6,000 ms, then calls onDismiss. For example, a delayMs of 1,000 dismisses
    // it at 7,000 ms.
    LaunchedEffect(promo) {
        if (promo == null) return@LaunchedEffect
        delay(delayMs)
        shown.value = true
        delay(6_000)
        onDismiss()
    }
    // Nothing is drawn for a null promo, or before the timer sets shown.
    if (promo == null || !shown.value) return
    Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.BottomCenter) {
        Card(colors = CardDefaults.cardColors(containerColor = Palette.Card)) {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The language code is upper-cased, so "en" shows as "EN", next to the jackpot's
                // hot word and pot.
                Text(
                    stringResource(R.string.lobby_promo, promo.languageCode.uppercase(), promo.jackpot.hotWord, promo.jackpot.potUas),
                    Modifier.weight(1f), color = Color.White,
                )
                TextButton(onClaim) { Text(stringResource(R.string.lobby_promo_claim)) }
                IconButton(onDismiss) { Icon(Icons.Filled.Close, stringResource(R.string.lobby_close)) }
            }
        }
    }
}

/** The first-run walkthrough: three steps, next or skip. */
@Composable
fun WalkthroughOverlay(visible: Boolean, step: Int, onNext: () -> Unit, onSkip: () -> Unit) {
    AnimatedVisibility(visible, enter = fadeIn(), exit = fadeOut()) {
        val texts = listOf(
            R.string.walkthrough_title_0 to R.string.walkthrough_body_0,
            R.string.walkthrough_title_1 to R.string.walkthrough_body_1,
            R.string.walkthrough_title_2 to R.string.walkthrough_body_2,
        )
        // Steps out of range are clamped: -1 shows the first text pair and 5 shows the last.
        val (title, body) = texts[step.coerceIn(0, 2)]
        // The scrim takes the taps, so the lobby under the guide stays still until it is done.
        Box(
            Modifier.fillMaxSize().background(Color(0xAA000000)).clickable(remember { MutableInteractionSource() }, null) {},
            contentAlignment = Alignment.Center,
        ) {
            Surface(Modifier.fillMaxWidth().padding(28.dp), RoundedCornerShape(22.dp), color = Palette.Card) {
                Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(GuideIcon, null, tint = Palette.Gold)
                        Spacer(Modifier.width(8.dp))
                        Text(stringResource(title), color = Palette.Gold, fontSize = 20.sp, fontWeight = FontWeight.Black)
                    }
                    Text(stringResource(body), color = Color.White)
                    // AnimatedSwitcher receives the raw step, not the clamped one, along with
                    // onNext and onSkip.
                    AnimatedSwitcher(true, step, onNext, onSkip)
                }
            }
        }
    }
}

