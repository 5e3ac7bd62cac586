/*
 * Restart lambda for recomposition. It calls CurrencyAmountRow again with the captured arguments
 * and the new composer, and passes the saved changed flags with the lowest bit set through
 * updateChangedFlags.
 */
package app.audio

import androidx.compose.runtime.Composer
import N.ComposeRuntime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class CurrencyAmountRowLambda(
    private val label: String,
    private val amount: Double,
    private val color: Color,
    private val modifier: Modifier,
    private val secondaryAmount: Double,
    private val tertiaryAmount: Double,
    private val caption: String,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) { CurrencyAmountRow(label, amount, color, modifier, secondaryAmount, tertiaryAmount, caption, p1, updateChangedFlags(changed or 1)); }
}
