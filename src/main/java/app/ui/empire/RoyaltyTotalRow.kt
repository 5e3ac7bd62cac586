/*
 * Draws one royalty total: a large monospace amount with a leading plus sign, a caption beside it
 * in the same color at 80% opacity, and under them a one-line weekly figure. All four values are
 * fixed at construction, and invoke only reads them.
 */
package app.ui.empire

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnovo.wordrush.R
import components.EmpireComponents

class RoyaltyTotalRow(color: Long, change: String, amount: String, caption: String) :
    (N.Composer, Int) -> Unit {

    @JvmField
    val change: String

    @JvmField
    val amount: String

    @JvmField
    val color: Long

    @JvmField
    val caption: String


    init {
        this.change = change
        this.amount = amount
        this.color = color
        this.caption = caption
    }

    override fun invoke(composer: N.Composer, changed: Int) {
        // When the changed bits match and the composer can skip, nothing below is drawn.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else invokeComposable(composer) {
            val modifier = Modifier
            // Emit the column layout node
            Column(modifier.padding(10.dp)) {
                // Emit the row layout node
                Row(verticalAlignment = Alignment.Bottom) {
                    // The plus sign is added no matter what formatAmount returns for the amount
                    // string.
                    val amountText = "+" + EmpireComponents.formatAmount(amount)
                    val textColor = color
                    Text(amountText, color = Color(textColor.toULong()), fontSize = 18.sp, fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    Spacer(modifier.width(4.dp))
                    // Bottom alignment plus 2 dp of bottom padding sets the small caption just
                    // above the bottom edge of the larger amount.
                    Text(caption, modifier.padding(bottom = 2.dp), color = Color(textColor.toULong()).copy(alpha = 0.8F),
                        fontSize = 11.sp, fontWeight = FontWeight.Medium)
                }
                // The localized weekly label, then ": +", then the formatted change; if
                // formatAmount returned "12", the line would end in ": +12".
                Text(stringResource(R.string.empire_royalties_this_week) + ": +" + EmpireComponents.formatAmount(change),
                    color = Color(4287403950L), fontSize = 10.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
        }
        return Unit
    }
}
