// Compose text font constants as the compiled code reads them.
package L0

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** FontWeight's companion constants. */
object FontWeights {
    @JvmField
    val Bold = FontWeight.Bold

    @JvmField
    val Medium = FontWeight.Medium
}

/** FontFamily's companion constants. */
object FontFamilies {
    @JvmField
    val Monospace = FontFamily.Monospace
}
