// Short names of Compose text fonts that recovered files use (see map/g2.md, map/g4.md).
package L0

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** FontWeight's companion constants; h is Bold, e Medium. */
object k_2 {
    @JvmField
    val h = FontWeight.Bold

    @JvmField
    val e = FontWeight.Medium
}

/** FontFamily's companion constants; c is Monospace. */
object q_2 {
    @JvmField
    val c = FontFamily.Monospace
}
