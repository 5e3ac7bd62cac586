// material3's TextButton as the recovered code calls it: the compiled form (R8 merged ButtonKt and IconButtonKt into
// one class), each argument in TextButton's order, then the composer, the changed mask and the default mask.
package K

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object ButtonCall {
    @Suppress("UNCHECKED_CAST")
    fun TextButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: @Composable RowScope.() -> Unit, composer: Any?,
        changed: Int, default: Int,
    ) {
        // Bit i of the default mask: argument i was left out, so TextButton's own default applies.
        fun given(i: Int) = default and (1 shl i) == 0
        val body: @Composable () -> Unit = {
            androidx.compose.material3.TextButton(
                onClick,
                if (given(1) && modifier != null) modifier else Modifier,
                if (given(2)) enabled else true,
                if (given(3) && shape != null) shape else ButtonDefaults.textShape,
                if (given(4) && colors != null) colors else ButtonDefaults.textButtonColors(),
                if (given(5)) elevation else null,
                if (given(6)) border else null,
                if (given(7) && contentPadding != null) contentPadding else ButtonDefaults.TextButtonContentPadding,
                if (given(8)) interactionSource else null,
                content,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer as Composer, 1)
    }
}
