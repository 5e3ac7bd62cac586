// Short names of Compose unit functions that recovered files use (see map/g2.md, map/g4.md).
package a

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** R8's merge of top-level functions; z is Int.sp. */
object a_2 {
    @JvmStatic
    fun z(value: Int): TextUnit = value.sp

    /** Double.sp. */
    @JvmStatic
    fun y(value: Double): TextUnit = value.sp
}
