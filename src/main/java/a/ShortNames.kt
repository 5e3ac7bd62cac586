// Compose unit functions in their compiled form.
package a

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** TextUnit's sp extensions (R8 merged them into one class). */
object TextUnits {
    /** Int.sp. */
    @JvmStatic
    fun sp(value: Int): TextUnit = value.sp

    /** Double.sp. */
    @JvmStatic
    fun sp(value: Double): TextUnit = value.sp
}
