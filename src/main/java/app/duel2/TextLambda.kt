/*
 * Draws one piece of text inside a composition, with kind choosing its style. Kinds 0 through 5
 * all emit the text with default styling. Any other kind emits it uppercased, in bold white 12 sp,
 * with 8 dp horizontal and 4 dp vertical padding. Callers pass a composer first and a number
 * second; that number and the composer's skipping flag decide whether anything is drawn.
 */
package app.duel2

import K.TextCall
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * text is the only payload, and kind affects nothing but the styling. Kinds 0 to 5 make identical
 * calls, so any of them gives plain text; ScreenContentLambda uses 5 for its tab labels.
 */
class TextLambda(val text: String, val kind: Int) : Function2<Any, Any, Any> {
    @Suppress("LambdaLastStatement", "WhenBranchCount")
    override fun invoke(p1: Any, p2: Any): Any { return when (kind) {
        0 -> {
            val composer = p1 as N.Composer
            // Drawing is skipped only when p2 masked with 0xb equals 2 and the composer is
            // skipping. For a p2 of 1, the mask gives 1 and the text is always drawn; every branch
            // repeats this guard.
            if (((p2 as Number).toInt() and 0xb) == 2) {
                if (composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
            }
            TextCall.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                131070)
            Unit
        }
        1 -> {
            val composer = p1 as N.Composer
            if (((p2 as Number).toInt() and 0xb) == 2) {
                if (composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
            }
            TextCall.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                131070)
            Unit
        }
        2 -> {
            val composer = p1 as N.Composer
            if (((p2 as Number).toInt() and 0xb) == 2) {
                if (composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
            }
            TextCall.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                131070)
            Unit
        }
        3 -> {
            val composer = p1 as N.Composer
            if (((p2 as Number).toInt() and 0xb) == 2) {
                if (composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
            }
            TextCall.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                131070)
            Unit
        }
        4 -> {
            val composer = p1 as N.Composer
            if (((p2 as Number).toInt() and 0xb) == 2) {
                if (composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
            }
            TextCall.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                131070)
            Unit
        }
        5 -> {
            val composer = p1 as N.Composer
            if (((p2 as Number).toInt() and 0xb) == 2) {
                if (composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
            }
            TextCall.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                131070)
            Unit
        }
        else -> {
            val composer = p1 as N.Composer
            if (((p2 as Number).toInt() and 0xb) == 2) {
                if (composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
            }
            // Kotlin's uppercase is locale-invariant, so title becomes TITLE under any device
            // locale, Turkish included.
            val upper = text.uppercase()
            val white = g0.Colors.White
            val size = a.TextUnits.sp(12)
            val bold = L0.FontWeights.Bold
            // padding with two values applies 8 dp left and right and 4 dp top and bottom around
            // the uppercased text.
            TextCall.Text(upper, Modifier.padding(8.dp, 4.dp), white, size, null, bold, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 200112, 0, 131024)
            Unit
        }
    }
    }
}
