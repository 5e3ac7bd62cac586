// Compose graphics names as the compiled code uses them.
package g0

import androidx.compose.ui.graphics.Color

/** Color's companion constants. */
object Colors {
    val White = Color.White
}

/** Color(long), the packed ARGB colour, in its compiled form. */
object ColorCall {
    @JvmStatic
    fun Color(argb: Long): Color = androidx.compose.ui.graphics.Color(argb)
}

typealias Matrix = androidx.compose.ui.graphics.Matrix
