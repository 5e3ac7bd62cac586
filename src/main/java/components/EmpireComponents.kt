package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.empire.RoyaltyTotalRow
import app.ui.empire.WordLabelContent
import app.ui.empire.invokeComposable
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.OwnedWord
import com.selnovo.wordrush.core.network.WordEmpireSummary
import java.math.RoundingMode
import theme.ThemeColors

/**
 * The Word Empire's composables. Each one the compiled restart lambdas (AmountRowContent, EmpireSummaryContent,
 * WordRowContent) re-invoke also has the form they call: the same arguments, then the composer and its flags.
 */
object EmpireComponents {
    /** stringResource([id]) read in [composer], as the compiled lambdas call it. */
    fun stringRes(id: Int, composer: Any?): String = N2.StringResourceCall.stringResource(id, composer)

    /** An amount kept as decimal text, with at most four decimals and no trailing zeros; other text stays as it is. */
    fun formatAmount(amount: String): String =
        amount.trim().toBigDecimalOrNull()?.setScale(4, RoundingMode.HALF_UP)?.stripTrailingZeros()?.toPlainString() ?: amount

    /** One currency's royalties: its label, today's amount, and this week's below. */
    @Composable
    fun AmountColumn(label: String, today: String, week: String, color: Color, modifier: Modifier) {
        Column(modifier) {
            Text(label, color = color, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            Text("+" + formatAmount(today), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Black,
                fontFamily = FontFamily.Monospace, overflow = TextOverflow.Ellipsis, maxLines = 1)
            Text(stringResource(R.string.empire_royalties_this_week) + ": +" + formatAmount(week), color = Color(0xFF8C97AE), fontSize = 10.sp,
                overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
    }

    /** [AmountColumn] as AmountRowContent calls it, the colour packed in a Long. */
    fun AmountColumn(label: String, today: String, week: String, color: Long, modifier: Modifier, composer: Composer, changed: Int) =
        invokeComposable(composer) { AmountColumn(label, today, week, Color(color.toULong()), modifier) }

    /** The title, then the number of words owned. */
    @JvmName("summaryHeader")
    @Composable
    fun SummaryHeader(summary: WordEmpireSummary) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.Star, contentDescription = null, tint = ThemeColors.primaryAccent)
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.empire_title), color = ThemeColors.primaryAccent, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            }
            Row(verticalAlignment = Alignment.Bottom) {
                Text(summary.totalOwned.toString(), color = ThemeColors.primaryAccent, fontSize = 48.sp, fontWeight = FontWeight.Black)
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.empire_words_owned), Modifier.padding(bottom = 10.dp), color = Color(0xFFB6C0D6), fontSize = 14.sp)
            }
        }
    }

    fun SummaryHeader(summary: WordEmpireSummary, composer: Composer, changed: Int) =
        invokeComposable(composer) { SummaryHeader(summary) }

    /** Today's royalties per currency, then the solves, languages and royalty rate of the owned words. */
    @JvmName("summaryDetails")
    @Composable
    fun SummaryDetails(summary: WordEmpireSummary) {
        val today = summary.royaltiesToday
        val week = summary.royaltiesWeek
        Row(Modifier.fillMaxWidth().padding(horizontal = 6.dp)) {
            Box(Modifier.weight(1f)) {
                RoyaltyTotalRow(ThemeColors.primaryAccent.value.toLong(), week.uas, today.uas, "UAS")(currentComposer, 0)
            }
            Box(Modifier.weight(1f)) {
                RoyaltyTotalRow(ThemeColors.secondaryAccent.value.toLong(), week.spn, today.spn, "SPN")(currentComposer, 0)
            }
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 6.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            WordLabelContent(stringResource(R.string.empire_stat_solves), summary.totalSolves.toString(), ThemeColors.primaryAccent)
            WordLabelContent(stringResource(R.string.empire_stat_languages), summary.languagesCount.toString(), ThemeColors.secondaryAccent)
            WordLabelContent(stringResource(R.string.empire_word_value_caption), formatAmount(summary.avgRoyaltyRate), ThemeColors.royaltyAccent)
        }
    }

    fun SummaryDetails(summary: WordEmpireSummary, composer: Composer, changed: Int) =
        invokeComposable(composer) { SummaryDetails(summary) }

    /**
     * One owned word: [icon], the [title] over the subtitle (string [status] filled with [subtitleArg]), and the
     * word's royalty rate in [amountColor] (a packed Compose colour). A tap runs [onClick].
     */
    @JvmName("ownedWordRow")
    @Composable
    fun OwnedWordRow(modifier: Modifier, title: String, amountColor: Long, icon: ComposableLambda, word: OwnedWord,
                     status: Int, subtitleArg: String, onClick: () -> Unit) {
        Row(modifier.clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            icon(currentComposer, 0)
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1)
                Text(stringResource(status, subtitleArg), color = Color(0xFFB6C0D6), fontSize = 11.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
            Text(formatAmount(word.currentRoyaltyRate), color = Color(amountColor.toULong()), fontSize = 13.sp, fontFamily = FontFamily.Monospace)
        }
    }

    fun OwnedWordRow(modifier: Modifier, title: String, amountColor: Long, icon: ComposableLambda, word: OwnedWord,
                     status: Int, subtitleArg: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        invokeComposable(composer) { OwnedWordRow(modifier, title, amountColor, icon, word, status, subtitleArg, onClick) }
}

/** The Word Empire's headline card: the summary header and details. */
@Composable
fun WordEmpireSummaryCard(summary: WordEmpireSummary) {
    Card(Modifier.fillMaxWidth()) {
        EmpireComponents.SummaryHeader(summary)
        EmpireComponents.SummaryDetails(summary)
    }
}
