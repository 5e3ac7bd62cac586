// material3's Icon(ImageVector, ...) as the recovered code calls it: the compiled form, with each argument in Icon's
// order (a packed Color as Long), then the composer, the changed mask and the default mask.
package K

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object IconCall {
    @Suppress("UNCHECKED_CAST")
    fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Any?, changed: Int, default: Int) {
        // Bit i of the default mask: argument i was left out, so Icon's own default applies.
        val body: @Composable () -> Unit = {
            androidx.compose.material3.Icon(
                imageVector,
                contentDescription,
                if (default and 4 == 0 && modifier != null) modifier else Modifier,
                if (default and 8 == 0) (tint as? Color ?: Color((tint as Long).toULong())) else LocalContentColor.current,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer as Composer, 1)
    }
}
