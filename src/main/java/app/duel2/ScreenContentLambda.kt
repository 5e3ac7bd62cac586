package app.duel2

import K.J1_2
import K.Q2_2
import K.Z2
import K.m3_2
import N.b1_2
import N.d0_2
import N.f0_2
import N.k0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.actions.ActionsContent
import app.actions.ClickAction
import app.actions.StateAction
import app.empire.EmpireSingletons
import app.ui.empire.WordEmpireViewModel
import app.graph.NavActionFunction
import app.leaderboard.LeaderboardSingletons
import app.leaderboard.LeaderboardViewModel
import app.leaderboard.NavIconContent
import app.lobby.LanguageOption
import app.lobby.WordContent
import app.shop.ShopSingletons
import app.shop.ShopViewModel
import app.theme.AppColors
import app.wallet.SelectIndex
import app.wallet.WalletPatterns
import app.wallet.WalletSingletons
import com.selnovo.wordrush.core.network.OwnedWord
import g0.O_2
import w.t0_2
import w.v0_2

/**
 * Picks one of nine screen pieces by kind. Each branch casts subject and extra to its own types,
 * so a wrong pairing throws ClassCastException when invoke runs, not at construction. Any kind
 * outside 0 to 8 falls through to the empire top bar.
 */
class ScreenContentLambda(
    val subject: Any?,
    val kind: Int,
    val extra: Any?,
) : Function2<Any, Any, Any> {

    /**
     * Fixes kind to 2. That branch reads subject as a b1_2 holding a Number and extra as the label
     * text, so the r.G_2 passed here must satisfy that cast.
     */
    constructor(extra: String, subject: r.G_2) : this(subject, 2, extra)

    @Suppress("LambdaLastStatement", "ScopeFunction", "ReplaceCallWithBinaryOperator", "WhenBranchCount", "UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any): Any {
        val empty = N.m_2.a
        val modifier = Z.n_2.b
        return when (kind) {
            0 -> {
                val composer = p1 as N.n_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipper = composer as N.r_2
                    if (skipper.B()) {
                        skipper.Q()
                        return Unit
                    }
                }
                val rowPolicy = t0_2.b(w.n_2.a, Z.b_2.k, composer, 0)
                val impl = composer as N.r_2
                val keyHash = impl.P
                val localMap = impl.o()
                val materialized = Z.a_2.d(composer, modifier)
                val constructor = x0.j_2.b
                if (impl.a !is N.e_2) {
                    N.d_2.H()
                }
                // Emit the row node, creating it only while inserting
                impl.Z()
                if (impl.O_3) {
                    impl.n(constructor)
                } else {
                    impl.i0()
                }
                N.d_2.U(composer, rowPolicy, x0.j_2.f)
                N.d_2.U(composer, localMap, x0.j_2.e)
                val setKeyHash = x0.j_2.g
                // The key hash is written on insertion and whenever the stored value differs from
                // it. An unchanged hash causes no write.
                if (impl.O_3 || impl.L() != keyHash) {
                    org.bouncycastle.math.ec.a_2.o(keyHash, impl, keyHash, setKeyHash)
                }
                N.d_2.U(composer, materialized, x0.j_2.d)
                // The V call and the s(false) after the retry block always run as a pair, whether
                // or not a retry button is emitted. Keep both outside the null check.
                impl.V(-523246800)
                val retry = ((subject as b1_2<*>).getValue() as DuelState).retryAction
                val viewModel = extra as DuelViewModel
                // The retry button appears only when the state carries a retry action. The second
                // button is always shown.
                if (retry != null) {
                    J1_2.l(DuelAction(viewModel, 6), null, false, null, null, null, null, null, null,
                        DuelSingletons.optionalButtonContent, composer, 805306368, 510)
                }
                impl.s(false)
                J1_2.l(DuelAction(viewModel, 7), null, false, null, null, null, null, null, null,
                    DuelSingletons.buttonContent, composer, 805306368, 510)
                impl.s(true)
                Unit
            }
            1 -> {
                val composer = p1 as N.n_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipper = composer as N.r_2
                    if (skipper.B()) {
                        skipper.Q()
                        return Unit
                    }
                }
                val option = subject as LanguageOption
                val name = option.name
                val selectedCode = extra as String
                val code = option.code
                // Example: name "English" and code "en" with selectedCode "en" give "English  ·
                // en  ✓". With any other selectedCode the check mark is left off.
                m3_2.b(name + "  \u00b7  " + code + (if (code == selectedCode) "  \u2713" else ""), null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                Unit
            }
            2 -> {
                val composer = p1 as N.n_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipper = composer as N.r_2
                    if (skipper.B()) {
                        skipper.Q()
                        return Unit
                    }
                }
                val centerVertically = Z.b_2.l
                val spacing = 6f
                val padded = androidx.compose.foundation.layout.a_2.l(modifier, 10f, spacing)
                val rowPolicy = t0_2.b(w.n_2.a, centerVertically, composer, 48)
                val impl = composer as N.r_2
                val keyHash = impl.P
                val localMap = impl.o()
                val materialized = Z.a_2.d(composer, padded)
                val constructor = x0.j_2.b
                if (impl.a !is N.e_2) {
                    N.d_2.H()
                }
                impl.Z()
                if (impl.O_3) {
                    impl.n(constructor)
                } else {
                    impl.i0()
                }
                N.d_2.U(composer, rowPolicy, x0.j_2.f)
                N.d_2.U(composer, localMap, x0.j_2.e)
                val setKeyHash = x0.j_2.g
                if (impl.O_3 || impl.L() != keyHash) {
                    org.bouncycastle.math.ec.a_2.o(keyHash, impl, keyHash, setKeyHash)
                }
                N.d_2.U(composer, materialized, x0.j_2.d)
                // The same 8f is reused as the width of the spacer after the label, so that gap
                // matches the dot.
                val dotSize = 8f
                val dot = L2.a_2.y(androidx.compose.foundation.layout.d_2.i(modifier, dotSize), B.e_2.a())
                val badgeColor = AppColors.badgeColor
                // The dot's alpha follows the animated value
                w.s_2.a(androidx.compose.foundation.a_2.b(dot,
                    g0.u_2.b(badgeColor, ((subject as b1_2<*>).getValue() as Number).toFloat()), O_2.a), composer, 0)
                val label = Q1.a_2.e(modifier, spacing, composer, 2131624095, composer)
                val labelSize = a.a_2.z(10)
                val bold = L0.k_2.h
                m3_2.b(label, null, badgeColor, labelSize, null, bold, null, a.a_2.y(1.8), null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 12782592, 0, 130898)
                w.e_2.b(composer, androidx.compose.foundation.layout.d_2.m(modifier, dotSize))
                val textColor = AppColors.textColor
                val textSize = a.a_2.z(13)
                m3_2.b(extra as String, null, textColor, textSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 199680, 0, 131026)
                impl.s(true)
                Unit
            }
            3 -> {
                val composer = p1 as N.n_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipper = composer as N.r_2
                    if (skipper.B()) {
                        skipper.Q()
                        return Unit
                    }
                }
                // This branch and the final one differ only in title, the kinds passed to
                // NavIconContent and ActionsContent, and the view model type.
                val title = LeaderboardSingletons.title
                val navAction = subject as NavActionFunction
                val navIcon = V.b_2.b(-1767896496, NavIconContent(navAction, 0), composer)
                val viewModel = extra as LeaderboardViewModel
                K.z_2.b(title, null, navIcon, V.b_2.b(-355263993, ActionsContent(viewModel, 3), composer), 0.0f, null,
                    null, composer, 3462, 242)
                Unit
            }
            4 -> {
                val composer = p1 as N.n_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipper = composer as N.r_2
                    if (skipper.B()) {
                        skipper.Q()
                        return Unit
                    }
                }
                val impl = composer as N.r_2
                impl.V(-2045226335)
                val action = subject as () -> Unit
                // The stored callback is rebuilt only when action changes or the slot still holds
                // empty. A new flag passed in extra alone does not rebuild it.
                val changed = impl.h(action)
                var remembered = impl.L()
                if (changed || remembered === empty) {
                    val flag = extra as f0_2<*>
                    // Subject must be a ClickAction here, not just any () -> Unit, or the cast
                    // throws.
                    val clickAction = action as ClickAction
                    remembered = StateAction(clickAction, 8, flag)
                    impl.f0(remembered)
                }
                val onClick = remembered as () -> Unit
                impl.s(false)
                J1_2.l(onClick, null, false, null, null, null, null, null, null, ShopSingletons.buttonContent, impl,
                    805306368, 510)
                Unit
            }
            5 -> {
                val composer = p1 as N.n_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipper = composer as N.r_2
                    if (skipper.B()) {
                        skipper.Q()
                        return Unit
                    }
                }
                // The checked value is read from the view model each time this runs. Extra must be
                // a (Boolean) -> Unit.
                androidx.compose.material3.a_2.a((subject as ShopViewModel).checked, extra as (Boolean) -> Unit, null,
                    null, false, null, null, composer, 0)
                Unit
            }
            6 -> {
                val composer = p1 as N.n_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipper = composer as N.r_2
                    if (skipper.B()) {
                        skipper.Q()
                        return Unit
                    }
                }
                (subject as List<*>).forEachIndexed { index, item ->
                    val text = item as String
                    val pattern = WalletPatterns.pattern
                    val selection = extra as d0_2
                    // An empty list emits nothing. Item i is selected only when the selection's
                    // g() equals i, so at most one item shows as selected.
                    val selected = (selection as k0_2).g() == index
                    val impl = composer as N.r_2
                    impl.V(-1141365731)
                    // The remembered SelectIndex is keyed by index alone. A different selection
                    // object at the same index keeps the earlier callback.
                    val changed = impl.f(index)
                    var remembered = impl.L()
                    if (changed || remembered === empty) {
                        remembered = SelectIndex(index, selection)
                        impl.f0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    impl.s(false)
                    Z2.b(selected, onClick, null, false, V.b_2.b(999961597, TextLambda(text, 5), impl), null, 0L, 0L,
                        null, impl, 24576)
                }
                Unit
            }
            7 -> {
                val composer = p1 as N.n_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipper = composer as N.r_2
                    if (skipper.B()) {
                        skipper.Q()
                        return Unit
                    }
                }
                val pattern = WalletPatterns.pattern
                val query = subject as f0_2<*>
                // Only offer clearing while there is input
                if ((query.getValue() as String).length > 0) {
                    val impl = composer as N.r_2
                    impl.V(519815973)
                    var remembered = impl.L()
                    // No key is checked, so the clear action is built once and kept. Later query
                    // or extra instances are not picked up by it.
                    if (remembered === empty) {
                        val other = extra as f0_2<*>
                        remembered = StateAction(query, other)
                        impl.f0(remembered)
                    }
                    val onClear = remembered as () -> Unit
                    impl.s(false)
                    J1_2.i(onClear, null, false, null, null, WalletSingletons.iconContent, impl, 196614, 30)
                }
                Unit
            }
            8 -> {
                val composer = p1 as N.n_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipper = composer as N.r_2
                    if (skipper.B()) {
                        skipper.Q()
                        return Unit
                    }
                }
                val padded = androidx.compose.foundation.layout.a_2.k(modifier, 12f)
                val vertical = w.n_2.c
                val start = Z.b_2.n
                val columnPolicy = w.z_2.a(vertical, start, composer, 0)
                val impl = composer as N.r_2
                val columnHash = impl.P
                val columnLocals = impl.o()
                val columnModifier = Z.a_2.d(composer, padded)
                val constructor = x0.j_2.b
                // This is checked once and reused by every nested block below. Each block calls
                // H() when the applier is not an N.e_2.
                val validApplier = impl.a is N.e_2
                if (!validApplier) {
                    N.d_2.H()
                }
                // Outer column
                impl.Z()
                if (impl.O_3) {
                    impl.n(constructor)
                } else {
                    impl.i0()
                }
                val setMeasurePolicy = x0.j_2.f
                N.d_2.U(composer, columnPolicy, setMeasurePolicy)
                val setLocals = x0.j_2.e
                N.d_2.U(composer, columnLocals, setLocals)
                val setKeyHash = x0.j_2.g
                if (impl.O_3 || impl.L() != columnHash) {
                    org.bouncycastle.math.ec.a_2.o(columnHash, impl, columnHash, setKeyHash)
                }
                val setModifier = x0.j_2.d
                N.d_2.U(composer, columnModifier, setModifier)
                val fullWidth = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                val centerVertically = Z.b_2.l
                val horizontal = w.n_2.a
                val rowPolicy = t0_2.b(horizontal, centerVertically, composer, 48)
                val rowHash = impl.P
                val rowLocals = impl.o()
                val rowModifier = Z.a_2.d(composer, fullWidth)
                if (!validApplier) {
                    N.d_2.H()
                }
                // Row holding the details and the value
                impl.Z()
                if (impl.O_3) {
                    impl.n(constructor)
                } else {
                    impl.i0()
                }
                N.d_2.U(composer, rowPolicy, setMeasurePolicy)
                N.d_2.U(composer, rowLocals, setLocals)
                if (impl.O_3 || impl.L() != rowHash) {
                    org.bouncycastle.math.ec.a_2.o(rowHash, impl, rowHash, setKeyHash)
                }
                N.d_2.U(composer, rowModifier, setModifier)
                val weighted = v0_2.a()
                val detailsPolicy = w.z_2.a(vertical, start, composer, 0)
                val detailsHash = impl.P
                val detailsLocals = impl.o()
                val detailsModifier = Z.a_2.d(composer, weighted)
                if (!validApplier) {
                    N.d_2.H()
                }
                // Details column
                impl.Z()
                if (impl.O_3) {
                    impl.n(constructor)
                } else {
                    impl.i0()
                }
                N.d_2.U(composer, detailsPolicy, setMeasurePolicy)
                N.d_2.U(composer, detailsLocals, setLocals)
                if (impl.O_3 || impl.L() != detailsHash) {
                    org.bouncycastle.math.ec.a_2.o(detailsHash, impl, detailsHash, setKeyHash)
                }
                N.d_2.U(composer, detailsModifier, setModifier)
                val titlePolicy = t0_2.b(horizontal, centerVertically, composer, 48)
                val titleHash = impl.P
                val titleLocals = impl.o()
                val titleModifier = Z.a_2.d(composer, modifier)
                if (!validApplier) {
                    N.d_2.H()
                }
                // Title row
                impl.Z()
                if (impl.O_3) {
                    impl.n(constructor)
                } else {
                    impl.i0()
                }
                N.d_2.U(composer, titlePolicy, setMeasurePolicy)
                N.d_2.U(composer, titleLocals, setLocals)
                if (impl.O_3 || impl.L() != titleHash) {
                    org.bouncycastle.math.ec.a_2.o(titleHash, impl, titleHash, setKeyHash)
                }
                N.d_2.U(composer, titleModifier, setModifier)
                val word = extra as OwnedWord
                val name = word.text
                val white = g0.u_2.d
                val titleSize = a.a_2.z(20)
                val bold = L0.k_2.h
                // The weight is fixed at 1.0, so this check never throws. A zero or negative
                // weight would raise IllegalArgumentException.
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                // Coercing caps the weight at Float.MAX_VALUE. With 1.0 it stays 1.0.
                val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
                // The weighted title takes the room left in the title row beside the chip.
                m3_2.b(name, LayoutWeightElement(weight, false), white, titleSize, null, bold, null, 0L, null, null, 0L,
                    2, false, 1, 0, null, null, composer, 200064, 3120, 120784)
                w.e_2.b(composer, androidx.compose.foundation.layout.d_2.m(modifier, 8f))
                // The chip background is chipColor at 0.18 alpha.
                Q2_2.a(null, B.e_2.b(6f), g0.u_2.b(AppColors.chipColor, 0.18f), 0L, 0.0f, 0.0f, null,
                    V.b_2.b(1969523237, WordContent(word, 5), composer), composer, 12582912, 121)
                impl.s(true)
                w.e_2.b(composer, androidx.compose.foundation.layout.d_2.d(modifier, 4f))
                val acquired = word.acquiredAt
                // A blank acquiredAt, whether empty or whitespace only, shows an em dash instead
                // of a date.
                m3_2.b(N2.g_2.a0(2131624061, arrayOf<Any>(if (acquired.isBlank()) "\u2014" else A5.k_2.T0(10, acquired)),
                    composer), null, O_2.d(4290166998L), a.a_2.z(11), null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 3456, 0, 131058)
                val detailText = N2.g_2.a0(2131624077, arrayOf<Any>(word.detail), composer)
                val buttonColor = AppColors.buttonColor
                m3_2.b(detailText, null, buttonColor, a.a_2.z(12), null, L0.k_2.e, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 199680, 0, 131026)
                impl.s(true)
                val valuePolicy = w.z_2.a(vertical, Z.b_2.q, composer, 48)
                val valueHash = impl.P
                val valueLocals = impl.o()
                val valueModifier = Z.a_2.d(composer, modifier)
                if (!validApplier) {
                    N.d_2.H()
                }
                // Value column
                impl.Z()
                if (impl.O_3) {
                    impl.n(constructor)
                } else {
                    impl.i0()
                }
                N.d_2.U(composer, valuePolicy, setMeasurePolicy)
                N.d_2.U(composer, valueLocals, setLocals)
                if (impl.O_3 || impl.L() != valueHash) {
                    org.bouncycastle.math.ec.a_2.o(valueHash, impl, valueHash, setKeyHash)
                }
                N.d_2.U(composer, valueModifier, setModifier)
                m3_2.b(N2.g_2.t(word.value), null, AppColors.textColor, a.a_2.z(16), null, bold, L0.q_2.c, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130962)
                m3_2.b(N2.g_2.Z(2131624069, composer), null, O_2.d(4290166998L), a.a_2.z(10), null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                impl.s(true)
                impl.s(true)
                val gap = 10f
                w.e_2.b(composer, androidx.compose.foundation.layout.d_2.d(modifier, gap))
                val buttonModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                val contentPadding = androidx.compose.foundation.layout.a_2.a(0.0f, gap, 1)
                val defaultPadding = K.B_2.a
                // Both colors come from buttonColor, the first at 0.16 alpha.
                val colors = K.B_2.a(g0.u_2.b(buttonColor, 0.16f), buttonColor, composer, 12)
                val shape = B.e_2.b(gap)
                val content = EmpireSingletons.buttonContent
                // Subject is the click callback of the full-width button and must be a () -> Unit.
                J1_2.b(subject as () -> Unit, buttonModifier, false, shape, colors, null, null, contentPadding, null,
                    content, composer, 817889328, 356)
                impl.s(true)
                Unit
            }
            else -> {
                // Kinds 9 and above, and negative kinds, render here.
                val composer = p1 as N.n_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipper = composer as N.r_2
                    if (skipper.B()) {
                        skipper.Q()
                        return Unit
                    }
                }
                val title = EmpireSingletons.title
                val navAction = subject as NavActionFunction
                val navIcon = V.b_2.b(1255144146, NavIconContent(navAction, 8), composer)
                val viewModel = extra as WordEmpireViewModel
                K.z_2.b(title, null, navIcon, V.b_2.b(-1160764087, ActionsContent(viewModel, 7), composer), 0.0f, null,
                    null, composer, 3462, 242)
                Unit
            }
        }
    }
}
