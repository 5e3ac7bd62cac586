// R8 outlines that the compiled composables call.
package Q1

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Outlines {
    /** A Spacer of [width] dp beside what comes next, then the string [id] (R8's outline of the two calls). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun spacerThenStringResource(modifier: Modifier, width: Float, composer: Any?, id: Int, resComposer: Any?): String {
        val spacer: @Composable () -> Unit = { Spacer(modifier.width(width.dp)) }
        (spacer as (Composer, Int) -> Unit).invoke(composer as Composer, 1)
        return N2.StringResourceCall.stringResource(id, resComposer)
    }
}
