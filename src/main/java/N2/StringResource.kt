// Short names of Compose UI's resource functions that recovered files use (see map/g3.md).
package N2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/** R8's merge of Compose UI top-level functions; Z is stringResource(id) read in the given composer. */
object g_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun Z(id: Int, composer: Any?): String {
        val body: @Composable () -> String = { stringResource(id) }
        return (body as (Composer, Int) -> String).invoke(composer as Composer, 1)
    }

    /** stringResource(id, *args) read in the given composer. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a0(id: Int, args: Array<Any>, composer: Any?): String {
        val body: @Composable () -> String = { stringResource(id, *args) }
        return (body as (Composer, Int) -> String).invoke(composer as Composer, 1)
    }
}
