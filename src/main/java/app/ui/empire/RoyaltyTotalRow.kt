package app.ui.empire

import K.m3_2
import components.EmpireComponents
import g0.O_2
import w.t0_2
import w.z_2

/**
 * Draws a column holding a row (amount, then caption), followed by a change line beneath that row.
 */
class RoyaltyTotalRow(color: Long, change: String, amount: String, caption: String) :
    (N.n_2, Int) -> Unit {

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

    override fun invoke(composer: N.n_2, changed: Int) {
        // The skip mask here is 0xb with expected value 2, unlike the 0x51 test in ButtonLabels;
        // keep it matched to this lambda's callers.
        if ((changed and 0xb) == 2 && (composer as N.r_2).B()) {
            (composer as N.r_2).Q()
        } else {
            val modifier = Z.n_2.b
            val columnModifier = androidx.compose.foundation.layout.a_2.k(modifier, 10f)
            val columnPolicy = z_2.a(w.n_2.c, Z.b_2.n, composer, 0)
            val composerImpl = composer as N.r_2
            // Emit the column layout node
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.o()
            val columnMaterialized = Z.a_2.d(composer, columnModifier)
            val nodeFactory = x0.j_2.b
            // Checked once and reused for the row node. Emission of either node does not proceed
            // when the applier is not an N.e_2.
            val hasApplier = composerImpl.a is N.e_2<*>
            if (!hasApplier) {
                N.d_2.H()
                throw NullPointerException()
            }
            composerImpl.Z()
            // O_3 chooses between creating a node from nodeFactory and reusing the current one.
            // The setters below run in both cases.
            if (composerImpl.O_3) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.i0()
            }
            val setMeasurePolicy = x0.j_2.f
            N.d_2.U(composer, columnPolicy, setMeasurePolicy)
            val setLocals = x0.j_2.e
            N.d_2.U(composer, columnLocals, setLocals)
            val setKeyHash = x0.j_2.g
            // The key hash is written on first insertion, or when the stored value differs from
            // the current one.
            if (composerImpl.O_3 || composerImpl.L() != columnKeyHash) {
                org.bouncycastle.math.ec.a_2.o(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = x0.j_2.d
            N.d_2.U(composer, columnMaterialized, setModifier)

            // Emit the row layout node
            val verticalAlignment = Z.b_2.m
            val rowPolicy = t0_2.b(w.n_2.a, verticalAlignment, composer, 48)
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.o()
            val rowMaterialized = Z.a_2.d(composer, modifier)
            if (!hasApplier) {
                N.d_2.H()
                throw NullPointerException()
            }
            composerImpl.Z()
            if (composerImpl.O_3) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.i0()
            }
            N.d_2.U(composer, rowPolicy, setMeasurePolicy)
            N.d_2.U(composer, rowLocals, setLocals)
            if (composerImpl.O_3 || composerImpl.L() != rowKeyHash) {
                org.bouncycastle.math.ec.a_2.o(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            N.d_2.U(composer, rowMaterialized, setModifier)

            // A "+" is prefixed to whatever formatAmount returns, whatever the sign of `amount`.
            val amountText = "+" + EmpireComponents.formatAmount(amount)
            val amountSize = a.a_2.z(18)
            val boldWeight = L0.k_2.h
            val fontFamily = L0.q_2.c
            val textColor = color
            m3_2.b(
                amountText,
                null, textColor, amountSize, null,
                boldWeight, fontFamily, 0L, null, null, 0L, 2, false, 1, 0,
                null,
                null, composer, 199680, 3120, 120722
            )
            w.e_2.b(composer, androidx.compose.foundation.layout.d_2.m(modifier, 4f))
            // The caption color is derived from the amount color with factor 0.8, so it follows
            // any change to `color`.
            val captionColor = g0.u_2.b(textColor, 0.8F)
            val captionSize = a.a_2.z(11)
            val mediumWeight = L0.k_2.e
            val captionModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0F, 0.0F, 0.0F, 2f, 7)
            m3_2.b(
                caption, captionModifier, captionColor, captionSize, null,
                mediumWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                null,
                null, composer, 199728, 0, 131024
            )
            // Closes the row. The change line below is therefore emitted into the column, under
            // the row.
            composerImpl.s(true)
            // Text is the resource label, then ": +", then the formatted change.
            m3_2.b(
                Q1.a_2.n(EmpireComponents.stringRes(2131624066, composer), ": +", EmpireComponents.formatAmount(change)),
                null, O_2.d(4287403950L), a.a_2.z(10), null,
                null, null, 0L, null, null, 0L, 2, false, 1, 0,
                null,
                null, composer, 3456, 3120, 120818
            )
            // Closes the column opened first. Each emitted node needs exactly one matching
            // s(true).
            composerImpl.s(true)
        }
        return Unit
    }
}
