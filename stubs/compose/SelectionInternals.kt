// Stand-ins for Compose foundation's text-selection types that the library keeps internal (SelectionLayout.kt,
// Selection.kt, SelectionAdjustment.kt of androidx.compose.foundation.text.selection): only the members that the
// re-typed selection functions of app/ui/shared/UiHelpers.kt call, with the library's meaning.
package stubs.compose.selection

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.ResolvedTextDirection

/** Whether the start handle sits after the end handle. */
enum class CrossStatus { CROSSED, NOT_CROSSED, COLLAPSED }

/** A selection: its two anchors and whether the handles are crossed. */
data class Selection(val start: AnchorInfo, val end: AnchorInfo, val handlesCrossed: Boolean = false) {
    /** One end of a selection: text direction at the offset, the offset, and the selectable it lies in. */
    data class AnchorInfo(val direction: ResolvedTextDirection, val offset: Int, val selectableId: Long)
}

/** One selectable text taking part in a selection, with the raw handle offsets of the gesture. */
class SelectableInfo(
    val selectableId: Long,
    val slot: Int,
    val rawStartHandleOffset: Int,
    val rawEndHandleOffset: Int,
    val rawPreviousHandleOffset: Int,
    val textLayoutResult: TextLayoutResult,
) {
    fun anchorForOffset(offset: Int): Selection.AnchorInfo =
        Selection.AnchorInfo(textLayoutResult.getBidiRunDirection(offset), offset, selectableId)
}

/** The selectables of a selection gesture, and which handle moves. */
interface SelectionLayout {
    val crossStatus: CrossStatus
    val currentInfo: SelectableInfo
    val isStartHandle: Boolean
}

/** The boundary (word, paragraph...) around an offset of a selectable. */
fun interface BoundaryFunction {
    fun SelectableInfo.getBoundary(offset: Int): TextRange
}
