package app.duel2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Renders text. Kinds 0 to 5 draw it unchanged with default styling. Any other kind draws it as a
 * padded, bold, white, upper-case label.
 */
class TextLambda(val text: String, val kind: Int) : Function2<Any, Any, Any> {
    @Suppress("LambdaLastStatement", "WhenBranchCount")
    override fun invoke(p1: Any, p2: Any): Any { return when (kind) {
        0 -> {
            val composer = p1 as N.n_2
            if (((p2 as Number).toInt() and 0xb) == 2) {
                val skipper = composer as N.r_2
                if (skipper.skipping) {
                    skipper.skipToGroupEnd()
                    return Unit
                }
            }
            invokeComposable(composer) { Text(text) }
            Unit
        }
        1 -> {
            val composer = p1 as N.n_2
            if (((p2 as Number).toInt() and 0xb) == 2) {
                val skipper = composer as N.r_2
                if (skipper.skipping) {
                    skipper.skipToGroupEnd()
                    return Unit
                }
            }
            invokeComposable(composer) { Text(text) }
            Unit
        }
        2 -> {
            val composer = p1 as N.n_2
            if (((p2 as Number).toInt() and 0xb) == 2) {
                val skipper = composer as N.r_2
                if (skipper.skipping) {
                    skipper.skipToGroupEnd()
                    return Unit
                }
            }
            invokeComposable(composer) { Text(text) }
            Unit
        }
        3 -> {
            val composer = p1 as N.n_2
            if (((p2 as Number).toInt() and 0xb) == 2) {
                val skipper = composer as N.r_2
                if (skipper.skipping) {
                    skipper.skipToGroupEnd()
                    return Unit
                }
            }
            invokeComposable(composer) { Text(text) }
            Unit
        }
        4 -> {
            val composer = p1 as N.n_2
            if (((p2 as Number).toInt() and 0xb) == 2) {
                val skipper = composer as N.r_2
                if (skipper.skipping) {
                    skipper.skipToGroupEnd()
                    return Unit
                }
            }
            invokeComposable(composer) { Text(text) }
            Unit
        }
        5 -> {
            val composer = p1 as N.n_2
            if (((p2 as Number).toInt() and 0xb) == 2) {
                val skipper = composer as N.r_2
                if (skipper.skipping) {
                    skipper.skipToGroupEnd()
                    return Unit
                }
            }
            invokeComposable(composer) { Text(text) }
            Unit
        }
        else -> {
            val composer = p1 as N.n_2
            if (((p2 as Number).toInt() and 0xb) == 2) {
                val skipper = composer as N.r_2
                if (skipper.skipping) {
                    skipper.skipToGroupEnd()
                    return Unit
                }
            }
            // Kotlin's uppercase() ignores the device locale, so "gold" always becomes "GOLD"
            // whatever the device language.
            val upper = text.uppercase()
            invokeComposable(composer) { Text(upper, Modifier.padding(8.dp, 4.dp), Color.White, 12.sp, fontWeight = FontWeight.Bold) }
            Unit
        }
    }
    }
}
