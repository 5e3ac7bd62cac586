// Short names of Compose text fonts that recovered files use (see map/g2.md, map/g4.md).
package L0

import androidx.compose.ui.text.font.FontWeight

/** FontWeight's companion constants; h is Bold. */
object k_2 {
    @JvmField
    val h = FontWeight.Bold
}
