/*
 * Renders a price card in Compose: a tinted gradient box showing a header row, time info, a large
 * formatted amount, an optional USD figure, a fee line, an optional note and an optional footer.
 * PriceCard holds its inputs, and its invoke operator draws them. Two State<Float> inputs are read
 * during composition: alphaSource drives the gradient tint and amountState drives the big number.
 * timestamp feeds both TimeInfo and the footer's duration text.
 */
package app.lobby

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.duel.ui.InfoText
import app.duel.ui.TimeInfo
import app.wordrush.ui.PriceSource
import app.wordrush.ui.formatDuration
import theme.ThemeColors

/**
 * Only the two State fields are read as observable state. The other constructor values stay fixed
 * for the life of the instance.
 */
internal class PriceCard(
    private val alphaSource: State<Float>,
    private val timestamp: Long?,
    private val usdAmount: Double,
    private val fee: Double,
    private val note: String?,
    private val label: String?,
    private val amountState: State<Float>,
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        var priceAccent = ThemeColors.accent
        var baseColor = ThemeColors.Background
        // Accent fades in over the base colour as the alpha animation runs
        var gradient =
            Brush.verticalGradient(listOf(priceAccent.copy(alpha = alphaSource.value * 0.3f), baseColor))
        // The background is applied before the padding, so the gradient also fills the 20.dp inset
        // rather than stopping at the content edge.
        var padding = Modifier
            .fillMaxWidth()
            .background(gradient)
            .padding(20.dp)
        Box(modifier = padding, contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = "\uD83C\uDFC6",
                        fontSize = 18.sp
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = stringResource(2131624152),
                        color = priceAccent,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 2.sp
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    PriceSource(color = priceAccent)
                }
                Spacer(modifier = Modifier.height(8.dp))
                // TimeInfo gets null as its first argument, and timestamp may itself be null here.
                TimeInfo(null, timestamp)
                Spacer(modifier = Modifier.height(8.dp))
                // "%,.2f" groups thousands and rounds to two decimals, so 12345.678 becomes
                // "12,345.68". No locale is passed, so the separators follow the device default.
                var s = String.format("%,.2f", amountState.value)
                Text(
                    text = s,
                    color = Color.White,
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace
                )
                // The USD line appears only for strictly positive amounts, so zero or a negative
                // value hides it. For example, 3.456 renders as "≈ $3.46 USD".
                if (usdAmount > 0.0) {
                    var amountLabel = String.format("≈ $%.2f USD", usdAmount)
                    Text(
                        text = amountLabel,
                        color = priceAccent.copy(alpha = 0.85f),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.Monospace
                    )
                }
                // The fee is rounded to two decimals before it is passed into the string resource,
                // and this line is always shown. A fee of 0 renders as "0.00".
                var feeLabel = stringResource(2131624148, String.format("%.2f", fee))
                Text(
                    text = feeLabel,
                    color = Color(4290166998L),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // isNullOrEmpty treats null and "" alike, and both also skip the spacer above the
                // note.
                if (!note.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(10.dp))
                    InfoText(note, null)
                }
                // The right-aligned footer row is built when at least one of label or timestamp is
                // present. When both are present, the label text comes before the duration text in
                // the same row.
                if (label != null || timestamp != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.End
                    ) {
                        if (label != null) {
                            var winnerText = stringResource(2131624150, label)
                            Text(
                                text = winnerText,
                                color = Color(4287535023L),
                                fontSize = 11.sp
                            )
                        }
                        if (timestamp != null) {
                            // formatDuration turns timestamp into text that is passed as the
                            // argument to the string resource.
                            var durationText = stringResource(2131624162, formatDuration(timestamp))
                            Text(
                                text = durationText,
                                color = Color(4287535023L),
                                fontSize = 11.sp,
                                fontFamily = FontFamily.Monospace
                            )
                        }
                    }
                }
            }
        }
    }
}
