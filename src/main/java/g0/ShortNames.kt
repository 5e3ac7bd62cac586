// Short names of Compose graphics that recovered files use (see map/g3.md, map/g4.md).
package g0

import androidx.compose.ui.graphics.Color

/** Color's companion constants; d is White. */
object u_2 {
    val d = Color.White
}

/** R8's merge of graphics top-level functions; d is Color(long), the packed ARGB colour. */
object O_2 {
    @JvmStatic
    fun d(argb: Long): Color = Color(argb)
}

typealias G_2 = androidx.compose.ui.graphics.Matrix
