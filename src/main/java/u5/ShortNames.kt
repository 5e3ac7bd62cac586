// An R8-merged holder of library getters.
package u5

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavOptions

object Getters {
    /** The share icon (Icons.Filled.Share). */
    @JvmStatic
    fun shareIcon(): ImageVector = Icons.Filled.Share

    /** navOptions { }: the options that [block] sets on a fresh builder. */
    @JvmStatic
    fun navOptions(block: (Any?) -> Any?): NavOptions = M1.NavOptionsBuilder().also { block(it) }.build()
}
