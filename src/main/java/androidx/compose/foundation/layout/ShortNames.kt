// Short names of Compose foundation-layout's SizeKt that recovered files use (see map/g3.md, map/g4.md).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** SizeKt as R8 merged it; m is Modifier.width(size.dp), on the Modifier object (Z.n_2) the compiled calls start from. */
object d_2 {
    fun m(modifier: Z.n_2, size: Float): Modifier = modifier.b.width(size.dp)
}
