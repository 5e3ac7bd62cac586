// Short names that recovered files use for an R8-merged holder of getters (see map/g4.md, map/g6.md).
package u5

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavOptions

object a_2 {
    /** The share icon (Icons.Filled.Share). */
    @JvmStatic
    fun M(): ImageVector = Icons.Filled.Share

    /** navOptions { }: the options that [block] sets on a fresh builder. */
    @JvmStatic
    fun Q(block: (Any?) -> Any?): NavOptions = M1.B_2().also { block(it) }.build()
}
