/*
 * Renders one of ten small Compose UI pieces from a single two-argument function object: kind
 * picks the piece, and subject and extra are read through casts whose types depend on that kind.
 * Callers invoke it with a composer as the first argument and a number as the second. Every branch
 * first checks that number and the composer's skipping flag, and may return early without drawing.
 * The pieces are duel retry and dismiss buttons, a language label, a badge row, two top bars, shop
 * controls, a tab strip, a clear button and an owned-word card. Click handlers come from the view
 * models or state holders passed as subject or extra, and some are wrapped in remember so the same
 * handler object is reused across recompositions.
 */
package app.duel2

import K.ButtonCall
import K.TextCall
import N.State
import app.ui.empire.invokeComposable
import g0.ColorCall
import N.MutableIntState
import N.MutableState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ActionsContent
import app.actions.ClickAction
import app.actions.StateAction
import app.empire.EmpireSingletons
import app.ui.empire.WordEmpireViewModel
import app.leaderboard.LeaderboardSingletons
import app.leaderboard.LeaderboardViewModel
import app.leaderboard.NavIconContent
import app.lobby.LanguageOption
import app.lobby.WordContent
import app.shop.ShopSingletons
import app.shop.ShopViewModel
import app.wallet.SelectIndex
import app.wallet.WalletSingletons
import com.selnovo.wordrush.core.network.OwnedWord
import theme.ThemeColors
import java.util.Locale

/**
 * Holds a branch selector and two untyped payloads. subject and extra must match the casts of the
 * branch that kind selects, or invoke throws ClassCastException the first time it runs. Any kind
 * outside 0 to 8, negatives included, selects the last branch, the empire top bar.
 */
class ScreenContentLambda(
    val subject: Any?,
    val kind: Int,
    val extra: Any?,
) : Function2<Any, Any, Any> {

    /**
     * Fixes kind to 2. That branch reads subject as a State holding a Number and extra as the label
     * text, so the r.AnimatedFloat passed here must satisfy that cast.
     */
    constructor(extra: String, subject: r.AnimatedFloat) : this(subject, 2, extra)

    /**
     * Every branch casts p1 to N.Composer and p2 to Number, and the call always returns Unit,
     * whether it drew or skipped.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("LambdaLastStatement", "ScopeFunction", "ReplaceCallWithBinaryOperator", "WhenBranchCount", "UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any): Any {
        return when (kind) {
            0 -> {
                val composer = p1 as N.Composer
                // When p2 masked with 0xb equals 2 and the composer reports skipping, the group is
                // skipped and nothing is emitted; in every other case the branch draws. For
                // example, a p2 of 1 gives 1 after the mask, so it always draws. The same guard
                // opens every branch below.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                // subject must be a State whose value is a DuelState. The dismiss button is always
                // emitted, and the retry button is added before it only while retry is non-null.
                val retry = ((subject as State).value as DuelState).retry
                val viewModel = extra as DuelViewModel
                invokeComposable(composer) {
                    Row {
                        if (retry != null) {
                            // ViewModelAction with 6 and with 7 wrap the same view model. The two
                            // buttons share every trailing argument and differ only in handler and
                            // content.
                            ButtonCall.TextButton(ViewModelAction(viewModel, 6), null, false, null, null, null, null, null, null,
                                DuelSingletons.retryButtonContent, composer, 805306368, 510)
                        }
                        ButtonCall.TextButton(ViewModelAction(viewModel, 7), null, false, null, null, null, null, null, null,
                            DuelSingletons.dismissButtonContent, composer, 805306368, 510)
                    }
                }
                Unit
            }
            1 -> {
                val composer = p1 as N.Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                // subject must be a LanguageOption and extra the selected code. For an option
                // named English with code en while extra is en, the text is English  ·  en  ✓;
                // with any other selected code the check mark is left off. The comparison is exact
                // string equality, so En and en do not match.
                val option = subject as LanguageOption
                val name = option.name
                val selectedCode = extra as String
                val code = option.code
                TextCall.Text(name + "  \u00b7  " + code + (if (code == selectedCode) "  \u2713" else ""), null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                Unit
            }
            2 -> {
                val composer = p1 as N.Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                // Z.ModifierObject.value is the base modifier for the row, the dot and the spacer.
                // spacing 6 serves both as the row's vertical padding and as the value handed to
                // the label helper.
                val modifier = Z.ModifierObject.value
                val centerVertically = Z.Alignments.CenterVertically
                val spacing = 6f
                invokeComposable(composer) {
                    Row(modifier.padding(10.dp, spacing.dp), verticalAlignment = centerVertically) {
                        val dotSize = 8f
                        val badgeColor = ThemeColors.badgeColor
                        // The dot's alpha follows the animated value
                        Box(modifier.size(dotSize.dp).clip(CircleShape)
                            .background(badgeColor.copy(alpha = ((subject as State).value as Number).toFloat())))
                        // Q1.Outlines.spacerThenStringResource receives the base modifier, spacing
                        // and a resource id, and its returned string is drawn next in badgeColor
                        // with letter spacing 1.8 sp.
                        val label = Q1.Outlines.spacerThenStringResource(modifier, spacing, composer, 2131624095, composer)
                        val labelSize = a.TextUnits.sp(10)
                        val bold = L0.FontWeights.Bold
                        TextCall.Text(label, null, badgeColor, labelSize, null, bold, null, a.TextUnits.sp(1.8), null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 12782592, 0, 130898)
                        // The gap after the label reuses the dot's 8 dp size. extra must be a
                        // String, because it is drawn as the closing text.
                        Spacer(modifier.width(dotSize.dp))
                        val textColor = ThemeColors.textColor
                        val textSize = a.TextUnits.sp(13)
                        TextCall.Text(extra as String, null, textColor, textSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 199680, 0, 131026)
                    }
                }
                Unit
            }
            3 -> {
                val composer = p1 as N.Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                // subject must be a zero-argument function for the navigation icon, and extra a
                // LeaderboardViewModel for the actions slot. NavIconContent and ActionsContent get
                // selectors 0 and 3 here, unlike the 8 and 7 used in the last branch.
                val title = LeaderboardSingletons.title
                val navAction = subject as () -> Unit
                val viewModel = extra as LeaderboardViewModel
                invokeComposable(composer) { TopAppBar(title, navigationIcon = NavIconContent(navAction, 0), actions = ActionsContent(viewModel, 3)) }
                Unit
            }
            4 -> {
                val composer = p1 as N.Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                // subject is cast to () -> Unit here and to ClickAction inside the remember block,
                // so it must actually be a ClickAction or that block throws.
                val action = subject as () -> Unit
                invokeComposable(composer) {
                    // Keyed on action only, the StateAction built from action, selector 8 and the
                    // MutableState in extra is created once and reused until a different action
                    // arrives. A new extra passed with the same action keeps the earlier state
                    // holder.
                    val remembered = remember(action) {
                        val flag = extra as MutableState<*>
                        val clickAction = action as ClickAction
                        StateAction(clickAction, 8, flag)
                    }
                    val onClick = remembered as () -> Unit
                    ButtonCall.TextButton(onClick, null, false, null, null, null, null, null, null, ShopSingletons.buttonContent, composer,
                        805306368, 510)
                }
                Unit
            }
            5 -> {
                val composer = p1 as N.Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                // The switch's checked value comes straight from ShopViewModel.checked, and extra
                // is its change callback. The switch therefore changes position only if that
                // callback changes what checked returns.
                invokeComposable(composer) { Switch((subject as ShopViewModel).checked, extra as (Boolean) -> Unit) }
                Unit
            }
            6 -> {
                val composer = p1 as N.Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                invokeComposable(composer) {
                    (subject as List<*>).forEachIndexed { index, item ->
                        val text = item as String
                        val selection = extra as MutableIntState
                        // An empty list emits nothing. Item i is selected only when the selection's
                        // value equals i, so at most one item shows as selected.
                        val selected = selection.intValue == index
                        // Keyed on index, so tab i reuses one SelectIndex(i, selection) across
                        // recompositions. If extra is replaced by another MutableIntState, tabs
                        // already shown keep the holder they captured first.
                        val remembered = remember(index) { SelectIndex(index, selection) }
                        val onClick = remembered as () -> Unit
                        // Each tab label is drawn by TextLambda with kind 5, its plain-text
                        // branch, called directly with the current composer and 1. Because 1
                        // masked with 0xb is 1, that call never takes its skip path.
                        Tab(selected, onClick, text = { TextLambda(text, 5)(currentComposer, 1) })
                    }
                }
                Unit
            }
            7 -> {
                val composer = p1 as N.Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                // subject must be a MutableState holding a String; any other value throws at the
                // length check below.
                val query = subject as MutableState<*>
                // Only offer clearing while there is input
                if ((query.value as String).length > 0) {
                    invokeComposable(composer) {
                        // remember has no key, so the StateAction pairing query with the
                        // MutableState in extra is not rebuilt when either holder is replaced
                        // while the button stays in composition.
                        val remembered = remember {
                            val other = extra as MutableState<*>
                            StateAction(query, other)
                        }
                        val onClear = remembered as () -> Unit
                        IconButton(onClear, content = WalletSingletons.iconContent)
                    }
                }
                Unit
            }
            8 -> {
                val composer = p1 as N.Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                val centerVertically = Z.Alignments.CenterVertically
                // extra must be an OwnedWord, and subject is the click handler of the card's
                // button. gap 10 sets the space above the button, its corner radius and its
                // vertical content padding.
                val word = extra as OwnedWord
                val name = word.word
                val white = g0.Colors.White
                val titleSize = a.TextUnits.sp(20)
                val bold = L0.FontWeights.Bold
                val acquired = word.claimedAt
                val buttonColor = ThemeColors.buttonColor
                val gap = 10f
                val content = EmpireSingletons.buttonContent
                invokeComposable(composer) {
                    // Outer column
                    Column(Modifier.padding(12.dp)) {
                        // Row holding the details and the value
                        Row(Modifier.fillMaxWidth(), verticalAlignment = centerVertically) {
                            // Details column
                            Column(Modifier.weight(1f)) {
                                // Title row
                                Row(verticalAlignment = centerVertically) {
                                    // weight with fill false lets a long name take at most the
                                    // width left beside the chip, so the chip stays in view, while
                                    // a short name keeps its own width.
                                    TextCall.Text(name, Modifier.weight(1f, fill = false), white, titleSize, null, bold, null, 0L, null, null, 0L,
                                        2, false, 1, 0, null, null, composer, 200064, 3120, 120784)
                                    Spacer(Modifier.width(8.dp))
                                    // The chip is filled with chipColor at 18 percent alpha, and
                                    // WordContent with selector 5 over the same word supplies what
                                    // it shows.
                                    Surface(shape = RoundedCornerShape(6.dp), color = ThemeColors.chipColor.copy(alpha = 0.18f),
                                        content = WordContent(word, 5))
                                }
                                Spacer(Modifier.height(4.dp))
                                // A blank claimedAt, whether empty or only spaces, shows an em
                                // dash. Otherwise A5.TextOutlines.take is applied with 10 to the
                                // value, and its result fills the single format argument.
                                TextCall.Text(N2.StringResourceCall.stringResource(2131624061, arrayOf<Any>(if (acquired.isBlank()) "\u2014" else A5.TextOutlines.take(10, acquired)),
                                    composer), null, ColorCall.Color(4290166998L), a.TextUnits.sp(11), null, null, null, 0L, null, null, 0L, 0, false, 0,
                                    0, null, null, composer, 3456, 0, 131058)
                                // word.solves is the only format argument of this line, which is
                                // drawn in buttonColor at medium weight.
                                val detailText = N2.StringResourceCall.stringResource(2131624077, arrayOf<Any>(word.solves), composer)
                                TextCall.Text(detailText, null, buttonColor, a.TextUnits.sp(12), null, L0.FontWeights.Medium, null, 0L, null, null, 0L, 0, false,
                                    0, 0, null, null, composer, 199680, 0, 131026)
                            }
                            // Value column
                            Column(horizontalAlignment = Alignment.End) {
                                // The rate goes through royaltyRate below and is drawn in a
                                // monospace family, so every digit takes the same width.
                                TextCall.Text(royaltyRate(word.currentRoyaltyRate), null, ThemeColors.textColor, a.TextUnits.sp(16), null, bold, L0.FontFamilies.Monospace, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130962)
                                TextCall.Text(N2.StringResourceCall.stringResource(2131624069, composer), null, ColorCall.Color(4290166998L), a.TextUnits.sp(10), null, null, null, 0L,
                                    null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                            }
                        }
                        Spacer(Modifier.height(gap.dp))
                        // The button's container is buttonColor at 16 percent alpha, and its
                        // content color is the full buttonColor.
                        val colors = ButtonDefaults.buttonColors(buttonColor.copy(alpha = 0.16f), buttonColor)
                        Button(subject as () -> Unit, Modifier.fillMaxWidth(), shape = RoundedCornerShape(gap.dp), colors = colors,
                            contentPadding = PaddingValues(vertical = gap.dp), content = content)
                    }
                }
                Unit
            }
            else -> {
                val composer = p1 as N.Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                // Reached for every kind not matched above. subject must be a zero-argument
                // function and extra a WordEmpireViewModel.
                val title = EmpireSingletons.title
                val navAction = subject as () -> Unit
                val viewModel = extra as WordEmpireViewModel
                invokeComposable(composer) { TopAppBar(title, navigationIcon = NavIconContent(navAction, 8), actions = ActionsContent(viewModel, 7)) }
                Unit
            }
        }
    }

    // An owned word's royalty rate (a decimal string, "0.005") as a percentage: "0.50%".
    private fun royaltyRate(rate: String): String =
        rate.toDoubleOrNull()?.let { String.format(Locale.getDefault(), "%.2f%%", it * 100) } ?: rate
}
