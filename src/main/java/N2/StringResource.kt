// Compose UI's resource functions in their compiled form.
package N2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Compose UI's stringResource as the compiled code calls it: read in the given composer. */
object StringResourceCall {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun stringResource(id: Int, composer: Any?): String {
        val body: @Composable () -> String = { androidx.compose.ui.res.stringResource(id) }
        return (body as (Composer, Int) -> String).invoke(composer as Composer, 1)
    }

    /** stringResource(id, *args) read in the given composer. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun stringResource(id: Int, args: Array<Any>, composer: Any?): String {
        val body: @Composable () -> String = { androidx.compose.ui.res.stringResource(id, *args) }
        return (body as (Composer, Int) -> String).invoke(composer as Composer, 1)
    }
}
