// Compose foundation-layout's SizeKt in its compiled form.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** SizeKt as R8 merged it: Modifier.width(size.dp), on the Modifier object (Z.ModifierObject) the compiled calls start from. */
object SizeCall {
    fun width(modifier: Z.ModifierObject, size: Float): Modifier = modifier.value.width(size.dp)
}
