// Short names of Compose foundation layout that recovered files use (see map/g5.md).
package w

typealias RowScope = androidx.compose.foundation.layout.RowScope
typealias ColumnScope = androidx.compose.foundation.layout.ColumnScope

/** SpacerKt.Spacer as R8 outlined it, the composer first: b(composer, modifier) emits Spacer(modifier). */
object e_2 {
    fun b(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier) {
        val spacer: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.foundation.layout.Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (spacer as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
    }
}
