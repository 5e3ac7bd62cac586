/*
 * Holds the arguments of one EmpireComponents.AmountColumn call so the composer can run it later
 * as a (Composer, Int) function; the five display values and the flags are fixed at construction.
 */
package app.ui.empire

import components.EmpireComponents

class AmountRowContent(
    label: String,
    todayAmt: String,
    weekAmt: String,
    color: Long,
    modifier: Z.Modifier,
    @JvmField val flags: Int
) : (N.Composer, Int) -> Unit {


    @JvmField
    val label: String
    @JvmField
    val todayAmt: String
    @JvmField
    val weekAmt: String
    @JvmField
    val color: Long
    @JvmField
    val modifier: Z.Modifier

    init {
        this.label = label
        this.todayAmt = todayAmt
        this.weekAmt = weekAmt
        this.color =   color
        this.modifier =  modifier
    }

    override fun invoke(composer: N.Composer, changed: Int) {
        // The incoming changed value is not read; the saved flags, with the lowest bit forced on,
        // go through updateChangedFlags instead.
        val updatedChanged = N.ComposeRuntime.updateChangedFlags(flags or 1)
        EmpireComponents.AmountColumn(
            label,
            todayAmt,
            weekAmt,
            color,
            modifier,
            composer,
            updatedChanged
        )
    }
}
