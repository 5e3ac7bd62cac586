/*
 * Draws the lobby and in-round screen as a composable that a scaffold calls with its content
 * padding. Every input arrives in the constructor as a state holder or callback, and reading them
 * inside invoke makes the screen recompose when they change. The shake offset, the promo tracking
 * and the scroll position live in remembered composition state. The game state's sessionId chooses
 * between the jackpot lobby panel and the round controls, and user actions go back as calls on the
 * view model.
 */
package app.lobby

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.duel2.SwapTileReference
import app.wordrush.ui2.LobbyUi.JackpotPanel
import com.selnovo.wordrush.core.network.JackpotResp
import com.selnovo.wordrush.core.network.LobbyExtrasResp
import com.selnovo.wordrush.core.network.WalletOverviewResp
import kotlinx.coroutines.launch
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToInt

/**
 * bannerState and walkthroughStep are MutableStates that this class also writes, so whoever
 * supplied them sees the changes.
 */
class LobbyBody(
    val bgColor: State<Color>,
    val toasts: RewardToastState,
    val gameState: State<GameState>,
    val viewModel: GameViewModel,
    val walletOverview: State<WalletOverviewResp?>,
    val onLeaderboard: () -> Unit,
    val onWallet: () -> Unit,
    val jackpotState: State<JackpotResp?>,
    val languageOptions: State<List<*>>,
    val jackpotsByLanguage: State<Map<*, *>>,
    val onlineCount: State<Int?>,
    val extrasState: State<LobbyExtrasResp?>,
    val context: Context,
    val tierNotifier: TierNotifier,
    val onShareCard: () -> Unit,
    val bannerState: MutableState<RewardPopup?>,
    val walkthroughStep: MutableState<Int>,
    val walkthrough: WalkthroughPrefs
) {

    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * lobbyBody(padding).
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(
            Modifier
                .padding(padding)
                .fillMaxSize()
                .background(bgColor.value)
        ) {
            val st by gameState

            // horizontal shake of the content whenever the shake counter changes
            val shakeTick = st.shakeTrigger
            // Remembered so the value survives recomposition. The offset lambda below reads it
            // during layout, so each animation frame moves the column without recomposing it.
            val shakeX = remember { Animatable(0f) }
            val scope = rememberCoroutineScope()
            // Restarts whenever shakeTick changes, and the > 0 check keeps the first composition
            // at tick 0 from shaking. Example: the tick goes from 2 to 3, the column jumps 12 px
            // right and springs back to 0 with a bouncy overshoot.
            LaunchedEffect(shakeTick) {
                if (shakeTick > 0) scope.launch {
                    shakeX.snapTo(12f)
                    shakeX.animateTo(0f, spring(dampingRatio = Spring.DampingRatioHighBouncy))
                }
            }

            // End alignment right-aligns children narrower than the full width, such as the combo
            // row.
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .offset { IntOffset(shakeX.value.roundToInt(), 0) },
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.End
            ) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    val wallet = walletOverview.value
                    // With no wallet yet, amounts convert at a rate of 1.0. The currency falls
                    // back to the device locale's currency, and to USD when Currency.getInstance
                    // throws, as it does for a locale without a country.
                    val fx = wallet?.fxToUsd ?: 1.0
                    val curr = wallet?.currency ?: try {
                        Currency.getInstance(Locale.getDefault()).currencyCode
                    } catch (_: Throwable) {
                        "USD"
                    }

                    // A missing asset entry, a null rate or an unparsable string all give 0.0. For
                    // example, usdPerUnit "0.25" gives 0.25.
                    val uasRate = wallet?.assets?.firstOrNull { it.symbol == "UAS" }?.usdPerUnit?.toDoubleOrNull() ?: 0.0
                    val spnRate = wallet?.assets?.firstOrNull { it.symbol == "SPN" }?.usdPerUnit?.toDoubleOrNull() ?: 0.0

                    // UAS
                    CurrencyAmountRow(
                        label   = "UAS",
                        amount  = st.balanceUas,
                        tint    = UAS_LABEL,
                        modifier = Modifier.weight(1f),
                        unitUsd = uasRate,   // per 1 UAS from assets[]
                        usdToFiat = fx,
                        currencyCode = curr
                    )
                    // SPN
                    CurrencyAmountRow(
                        label   = "SPN",
                        amount  = st.balanceSpn,
                        tint    = SPN_LABEL,
                        modifier = Modifier.weight(1f),
                        unitUsd = spnRate,   // per 1 SPN from assets[]
                        usdToFiat = fx,
                        currencyCode = curr
                    )
                }

                // The combo label turns HotCombo at 5 or more, while 4 stays outline. The
                // multiplier is formatted with the default locale, so 1.5 shows as ×1.50, or ×1,50
                // under a comma-decimal locale.
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    GradientLabel(
                        "🔥 Combo ×${st.combo}",
                        if (st.combo >= 5) HotCombo else MaterialTheme.colorScheme.outline
                    )
                    GradientLabel(
                        "⚡ ×${"%.2f".format(st.multiplier)}",
                        UAS_LABEL
                    )
                }

                // With no session the lobby panel shows, and once a round has a sessionId the
                // round controls replace it.
                if (st.sessionId == null) {
                    // weight(1f) gives the panel all the height left below the two rows, and the
                    // panel scrolls when it is taller than that.
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                    ) {
                        val jackpot by jackpotState
                        val languages by languageOptions
                        val jackpots by jackpotsByLanguage
                        val wallet = walletOverview.value
                        // Null when there is no wallet or totalUsd does not parse.
                        val totalUsd = wallet?.totalUsd?.toDoubleOrNull()
                        // The wallet's hold multiplier takes priority, so "1.25" is labelled
                        // ×1.25. An unparsable or missing value falls back to st.multiplier.
                        val multiplier = wallet?.holdMultiplier?.toDoubleOrNull() ?: st.multiplier
                        val multiplierLabel = "×%.2f".format(multiplier)
                        val online by onlineCount
                        val extra by extrasState
                        // Stays null when the wallet has no galvaNex, so JackpotPanel gets no hold
                        // action.
                        val galvaNexAction: (() -> Unit)? = wallet?.holdTier?.let { ht ->
                            {
                                // The tier notice is shown before the share-card callback runs.
                                tierNotifier.show(context, ht)
                                onShareCard()
                            }
                        }

                        // The arguments are positional, so their order must match JackpotPanel's
                        // parameters. onWallet fills two consecutive slots.
                        JackpotPanel(
                            jackpot,
                            languages,
                            jackpots,
                            st.languageCode,
                            totalUsd,
                            multiplierLabel,
                            online,
                            onLeaderboard,
                            SetLanguageAction(viewModel, context, 1),
                            st.busy,
                            { viewModel.startRound() },
                            onWallet,
                            onWallet,
                            wallet?.holdTier,
                            galvaNexAction,
                            extra
                        )
                    }
                } else {
                    // The clue card and the chip row each appear only while the round has a word.
                    st.word?.let { word ->
                        Card(
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp),
                            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
                        ) {
                            Text(word.clue, Modifier.padding(12.dp))
                        }
                    }
                    st.word?.let { word ->
                        ChipRow(word.tiles, word.clue) { viewModel.requestHint() }
                    }
                    PickedTiles(st.tiles)
                    Spacer(Modifier.height(4.dp))
                    // Reorders reach the view model through a reference built from viewModel and
                    // its swap method that takes two Int values.
                    ReorderRow(st.tiles, SwapTileReference(2, viewModel, GameViewModel::class.java, "swap", "swap(II)V", 0, 1))
                    // This weighted spacer takes the leftover height, which pins the submit button
                    // near the bottom.
                    Spacer(Modifier.weight(1f))
                    // Enabled only when at least one tile is placed and st.busy is false.
                    SubmitButton(st.tiles.isNotEmpty() && !st.busy) { viewModel.submit() }
                    Spacer(Modifier.height(8.dp))
                }
            }

            // The banner shows while one is set. slideInVertically { -it } starts it one full
            // height above its final position.
            AnimatedVisibility(
                visible = bannerState.value != null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 8.dp),
                enter = scaleIn() + fadeIn() + slideInVertically { -it },
                exit = scaleOut() + fadeOut() + slideOutVertically { -it }
            ) {
                bannerState.value?.let { LobbyBannerCard(it) }
            }

            // Drawn after the column, so toasts appear above the screen content.
            RewardToastHost(toasts)

            val jackpot = jackpotState.value
            // ribbon while a round runs with a streak of 3+ and a live jackpot
            JackpotRibbon(
                st.sessionId != null && st.combo >= 3 && jackpot?.hotWord?.isNotBlank() == true,
                null
            )

            // jackpot promo, shown once per language
            val languageCode = st.languageCode
            // promo has no key, so an open promo survives a language switch. lastPromoKey and
            // promoShown reset whenever languageCode changes.
            val promo = remember { mutableStateOf<JackpotPromo?>(null) }
            val lastPromoKey = remember(languageCode) { mutableStateOf<String?>(null) }
            val promoShown = remember(languageCode) { mutableStateOf(false) }
            val promoKey = jackpot?.promoText
            // Example: in en, promoText A shows a promo, and a later B is skipped because
            // promoShown is already true. Switching to de resets both flags and shows the current
            // text once.
            LaunchedEffect(promoKey, languageCode) {
                if (jackpot == null || promoKey == null || promoShown.value || lastPromoKey.value == promoKey) return@LaunchedEffect
                lastPromoKey.value = promoKey
                promoShown.value = true
                promo.value = JackpotPromo(jackpot, languageCode)
            }

            // Dismissing clears promo.value, and claiming passes the toast state to
            // viewModel.claimPromo.
            PromoToast(
                promo.value,
                { promo.value = null },
                { viewModel.claimPromo(toasts) },
                0L
            )

            // Steps 0 to 2 show the overlay in the lobby, and step 3 marks it finished. It is
            // always hidden during a round.
            WalkthroughOverlay(
                st.sessionId == null && walkthroughStep.value < 3,
                walkthroughStep.value,
                {
                    // Advances the step and saves it with apply, which writes asynchronously.
                    // Advancing from step 2 reaches 3 and hides the overlay.
                    walkthroughStep.value = walkthroughStep.value + 1
                    walkthrough.prefs.edit().putInt("step", walkthroughStep.value).apply()
                },
                {
                    // Skipping jumps straight to the finished step 3 and saves it.
                    walkthroughStep.value = 3
                    walkthrough.prefs.edit().putInt("step", 3).apply()
                }
            )
        }
    }
}
