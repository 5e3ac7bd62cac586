package app.ui.empire

import components.EmpireComponents

/**
 * Deferred AmountColumn call with fixed inputs.
 */
class AmountRowContent(
    label: String,
    todayAmt: String,
    weekAmt: String,
    color: Long,
    modifier: Z.q_2,
    @JvmField val flags: Int
) : (N.n_2, Int) -> Unit {


    @JvmField
    val label: String
    @JvmField
    val todayAmt: String
    @JvmField
    val weekAmt: String
    @JvmField
    val color: Long
    @JvmField
    val modifier: Z.q_2

    init {
        this.label = label
        this.todayAmt = todayAmt
        this.weekAmt = weekAmt
        this.color =   color
        this.modifier =  modifier
    }

    override fun invoke(composer: N.n_2, changed: Int) {
        // `changed` is not used. The flags captured at construction, with the lowest bit set, are
        // forwarded on every call.
        val updatedChanged = N.d_2.Y(flags or 1)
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
