/*
 * Draws one of two ComposeHelpers composables, chosen by kind, from a single set of stored fields.
 * Each public constructor fixes kind and maps its arguments into the shared slots. invoke then
 * casts those slots back to the types the chosen composable needs.
 */
package app.lobby

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.empire.invokeComposable
import app.wordrush.ui.ComposeHelpers

// kind 0 restarts the labeled value, any other kind restarts the daily challenge card
class LabeledValueComposable private constructor(
    val kind: Int,
    private val value: String?,
    private val count: Int,
    private val amount: Long,
    private val label: String,
    private val content: Any?,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Daily challenge form: kind 1, with languageCode stored in label and modifier in content.
     */
    constructor(value: String?, count: Int, amount: Long, languageCode: String, modifier: Modifier?, changedFlags: Int) :
        this(1, value, count, amount, languageCode, modifier, changedFlags)

    /**
     * Labeled value form: kind 0, with changedFlags stored in count and defaultFlags in flags,
     * while content holds the composable.
     */
    constructor(value: String, label: String, amount: Long, content: ((Composer, Int) -> Unit)?, changedFlags: Int, defaultFlags: Int) :
        this(0, value, changedFlags, amount, label, content, defaultFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> invokeComposable(p1) { ComposeHelpers.LabeledValue(
                value!!,
                label,
                amount,
                content as (@Composable () -> Unit)?,
            ) }
            else -> invokeComposable(p1) { ComposeHelpers.DailyChallengeCard(
                value,
                count,
                amount,
                label,
                content as Modifier?,
            ) }
        }
    }
}
