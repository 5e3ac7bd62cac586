// Compose foundation layout names as the compiled code uses them.
package w

typealias RowScope = androidx.compose.foundation.layout.RowScope
typealias ColumnScope = androidx.compose.foundation.layout.ColumnScope

/** SpacerKt.Spacer as R8 outlined it, the composer first: Spacer(composer, modifier) emits Spacer(modifier). */
object SpacerCall {
    fun Spacer(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier) {
        val spacer: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.foundation.layout.Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (spacer as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
    }
}
