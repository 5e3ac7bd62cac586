// material3's DropdownMenuItem as the recovered menus call it: the compiled argument order, then the composer and the
// changed mask. The call keeps no default mask, so the placeholders (null, false) stand for DropdownMenuItem's defaults.
package K

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object DropdownMenuItemCall {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun DropdownMenuItem(
        text: Any, onClick: Function0<*>, modifier: Modifier?, leadingIcon: Any?, trailingIcon: Any?, enabled: Boolean,
        colors: Any?, contentPadding: Any?, interactionSource: Any?, composer: Composer, changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            androidx.compose.material3.DropdownMenuItem(text as @Composable () -> Unit, { onClick() }, modifier ?: Modifier)
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
