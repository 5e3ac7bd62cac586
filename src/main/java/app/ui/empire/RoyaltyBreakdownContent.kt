package app.ui.empire

import K.M0_2
import K.Q2_2
import K.m3_2
import com.selnovo.wordrush.core.network.RoyaltyBucket
import com.selnovo.wordrush.core.network.WordEmpireSummary
import components.EmpireComponents
import g0.O_2
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import shared.BucketContent
import theme.EmpireColors
import w.t0_2
import w.v0_2
import w.z_2

/**
 * Breakdown card. It shows a header with an optional badge for the primary bucket, then UAS and
 * SPN amounts side by side. Below that comes a hint line when collapsed, or up to three events
 * when expanded.
 */
class RoyaltyBreakdownContent(
    expanded: Boolean,
    summary: WordEmpireSummary,
    primaryBucket: RoyaltyBucket,
    secondaryBucket: RoyaltyBucket
) : (N.n_2, Int) -> Unit {

    @JvmField
    val expanded: Boolean
    @JvmField
    val summary: WordEmpireSummary
    @JvmField
    val primaryBucket: RoyaltyBucket
    @JvmField
    val secondaryBucket: RoyaltyBucket

    init {
        this.expanded = expanded
        this.summary = summary
        this.primaryBucket = primaryBucket
        this.secondaryBucket = secondaryBucket
    }

    /**
     * Same skip test as RoyaltyTotalRow.
     */
    override fun invoke(composer: N.n_2, changed: Int) {
        if ((changed and 0xb) == 2 && (composer as N.r_2).B()) {
            (composer as N.r_2).Q()
        } else {
            val modifier = Z.n_2.b
            val columnModifier = androidx.compose.foundation.layout.a_2.k(modifier, 14f)
            val columnPolicy = z_2.a(w.n_2.c, Z.b_2.n, composer, 0)
            val composerImpl = composer as N.r_2
            // Emit the column layout node
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.o()
            val columnMaterialized = Z.a_2.d(composer, columnModifier)
            val nodeFactory = x0.j_2.b
            // Evaluated once. Every node below, including each event row, stops emitting when the
            // applier is not an N.e_2.
            val hasApplier = composerImpl.a is N.e_2<*>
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
            val setMeasurePolicy = x0.j_2.f
            N.d_2.U(composer, columnPolicy, setMeasurePolicy)
            val setLocals = x0.j_2.e
            N.d_2.U(composer, columnLocals, setLocals)
            val setKeyHash = x0.j_2.g
            if (composerImpl.O_3 || composerImpl.L() != columnKeyHash) {
                org.bouncycastle.math.ec.a_2.o(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = x0.j_2.d
            N.d_2.U(composer, columnMaterialized, setModifier)

            // Header row with icon, title and optional badge
            val centerVertically = Z.b_2.l
            val rowStart = w.n_2.a
            val headerPolicy = t0_2.b(rowStart, centerVertically, composer, 48)
            val headerKeyHash = composerImpl.P
            val headerLocals = composerImpl.o()
            val headerMaterialized = Z.a_2.d(composer, modifier)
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
            N.d_2.U(composer, headerPolicy, setMeasurePolicy)
            N.d_2.U(composer, headerLocals, setLocals)
            if (composerImpl.O_3 || composerImpl.L() != headerKeyHash) {
                org.bouncycastle.math.ec.a_2.o(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
            }
            N.d_2.U(composer, headerMaterialized, setModifier)
            val headerIcon = L2.a_2.J()
            val accent = EmpireColors.royaltyAccent
            M0_2.a(headerIcon, null, null, accent, composer, 48, 4)
            val spacing = 8f
            m3_2.b(
                Q1.a_2.e(modifier, spacing, composer, 2131624065, composer),
                null, accent, a.a_2.z(12), null, L0.k_2.h, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 199680, 0, 131026
            )
            w.e_2.b(composer, v0_2.a())
            // This V/s(false) pair brackets the badge as its own group. It is opened and closed
            // whether or not the badge draws, so the slots after it keep their positions.
            composerImpl.V(1738517365)
            val today = primaryBucket
            // The badge appears only for a positive count. Zero or negative counts draw nothing
            // inside the group.
            if (today.count > 0) {
                Q2_2.a(
                    null, B.e_2.b(spacing), g0.u_2.b(accent, 0.15F), 0L, 0.0F, 0.0F, null,
                    V.b_2.b(1302488119, BucketContent(today, 6), composer), composer, 12582912, 121
                )
            }
            // s(false) ends the badge group, then s(true) closes the header row node. Swapping
            // them would close the wrong level.
            composerImpl.s(false)
            composerImpl.s(true)

            // Row with the UAS and SPN amounts
            w.e_2.b(composer, androidx.compose.foundation.layout.d_2.d(modifier, spacing))
            val amountsModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0F)
            val amountsPolicy = t0_2.b(rowStart, Z.b_2.k, composer, 0)
            val amountsKeyHash = composerImpl.P
            val amountsLocals = composerImpl.o()
            val amountsMaterialized = Z.a_2.d(composer, amountsModifier)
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
            N.d_2.U(composer, amountsPolicy, setMeasurePolicy)
            N.d_2.U(composer, amountsLocals, setLocals)
            if (composerImpl.O_3 || composerImpl.L() != amountsKeyHash) {
                org.bouncycastle.math.ec.a_2.o(amountsKeyHash, composerImpl, amountsKeyHash, setKeyHash)
            }
            N.d_2.U(composer, amountsMaterialized, setModifier)
            // Each AmountColumn gets the primaryBucket amount first and the secondaryBucket amount
            // second.
            val week = secondaryBucket
            val weekUas = week.uasAmount
            val uasColor = EmpireColors.primaryAccent
            val uasModifier = v0_2.a()
            // A fixed 6 is passed as the flags for both columns rather than anything derived from
            // `changed`.
            EmpireComponents.AmountColumn("UAS", today.uasAmount, weekUas, uasColor, uasModifier, composer, 6)
            w.e_2.b(composer, androidx.compose.foundation.layout.d_2.m(modifier, spacing))
            val spnColor = EmpireColors.secondaryAccent
            val spnModifier = v0_2.a()
            EmpireComponents.AmountColumn("SPN", today.spnAmount, week.spnAmount, spnColor, spnModifier, composer, 6)
            // Closes the amounts row. The content below goes back into the outer column.
            composerImpl.s(true)

            // Each outcome opens a group with its own key. Toggling `expanded`, or the event list
            // becoming empty, swaps whole groups instead of reusing mismatched slots.
            if (!expanded) {
                composerImpl.V(510905630)
                w.e_2.b(composer, androidx.compose.foundation.layout.d_2.d(modifier, spacing))
                m3_2.b(
                    EmpireComponents.stringRes(2131624064, composer), null, O_2.d(4290166998L), a.a_2.z(11),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058
                )
                composerImpl.s(false)
            } else {
                val events = summary.royaltyEvents
                // The empty case still opens and closes its own group, so it stays distinct from
                // the non-empty and collapsed cases.
                if (!events.isEmpty()) {
                    composerImpl.V(511273104)
                    w.e_2.b(composer, androidx.compose.foundation.layout.d_2.d(modifier, 10f))
                    m3_2.b(
                        EmpireComponents.stringRes(2131624063, composer), null, O_2.d(4290166998L), a.a_2.z(11),
                        null, L0.k_2.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026
                    )
                    w.e_2.b(composer, androidx.compose.foundation.layout.d_2.d(modifier, 4f))
                    // Show at most the three latest royalty events
                    for (event in events.take(3)) {
                        // Currency is matched case-insensitively. Anything other than "spn",
                        // including an empty string, gets label 2131624068 and the primary accent.
                        val currency = event.currency.lowercase()
                        val labelRes = if (currency == "spn") 2131624067 else 2131624068
                        val dotColor = if (currency == "spn") EmpireColors.secondaryAccent else EmpireColors.primaryAccent
                        val rowModifier = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.d_2.c(modifier, 1.0F), 0.0F, 2f, 1
                        )
                        val rowPolicy = t0_2.b(w.n_2.a, centerVertically, composer, 48)
                        // Each event gets its own row node, closed by the s(true) at the end of
                        // this loop body.
                        val rowKeyHash = composerImpl.P
                        val rowLocals = composerImpl.o()
                        val rowMaterialized = Z.a_2.d(composer, rowModifier)
                        val rowNodeFactory = x0.j_2.b
                        if (!hasApplier) {
                            N.d_2.H()
                            throw NullPointerException()
                        }
                        composerImpl.Z()
                        if (composerImpl.O_3) {
                            composerImpl.n(rowNodeFactory)
                        } else {
                            composerImpl.i0()
                        }
                        N.d_2.U(composer, rowPolicy, x0.j_2.f)
                        N.d_2.U(composer, rowLocals, x0.j_2.e)
                        val rowSetKeyHash = x0.j_2.g
                        if (composerImpl.O_3 || composerImpl.L() != rowKeyHash) {
                            org.bouncycastle.math.ec.a_2.o(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash)
                        }
                        N.d_2.U(composer, rowMaterialized, x0.j_2.d)
                        w.s_2.a(
                            androidx.compose.foundation.a_2.b(
                                L2.a_2.y(androidx.compose.foundation.layout.d_2.i(modifier, 6f), B.e_2.b(3f)),
                                dotColor,
                                O_2.a
                            ),
                            composer,
                            0
                        )
                        w.e_2.b(composer, androidx.compose.foundation.layout.d_2.m(modifier, spacing))
                        // The formatted amount is the single format argument of the chosen label
                        // resource.
                        val eventLabel = EmpireComponents.stringResWithArgs(
                            labelRes,
                            arrayOf<Any>(EmpireComponents.formatAmount(event.amount)),
                            composer
                        )
                        val labelColor = g0.u_2.d
                        val labelSize = a.a_2.z(12)
                        m3_2.b(
                            eventLabel, v0_2.a(), labelColor, labelSize, null, null, null, 0L, null, null, 0L,
                            2, false, 1, 0, null, null, composer, 3456, 3120, 120816
                        )
                        // A blank `at` skips parsing. A value Instant.parse rejects is caught by
                        // runCatching and also shows as empty text.
                        val at = event.at
                        // Time for today's events, short date otherwise; empty when unparsable
                        val timeText = if (at.isEmpty()) {
                            ""
                        } else {
                            runCatching {
                                val time = Instant.parse(at).atZone(ZoneId.systemDefault())
                                // The event time and today both use the system default zone, so
                                // the switch from "HH:mm" to "MMM d" happens at local midnight.
                                val currentDate = LocalDate.now(ZoneId.systemDefault())
                                if (time.toLocalDate() == currentDate) {
                                    time.format(DateTimeFormatter.ofPattern("HH:mm"))
                                } else {
                                    time.format(DateTimeFormatter.ofPattern("MMM d"))
                                }
                            }.getOrElse { "" }
                        }
                        m3_2.b(
                            timeText, null, O_2.d(4287403950L), a.a_2.z(10), null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 3456, 0, 131058
                        )
                        composerImpl.s(true)
                    }
                    // Closes the group opened for the non-empty event list.
                    composerImpl.s(false)
                } else {
                    composerImpl.V(513060564)
                    composerImpl.s(false)
                }
            }
            // Closes the outer column opened at the start.
            composerImpl.s(true)
        }

    }
}
