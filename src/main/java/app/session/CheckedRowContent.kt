/*
 * Holds a label, a checked flag and a change callback, and passes them to UiHelpers.PushPrefRow
 * when invoked with a composer.
 */
package app.session

import app.ui.shared.UiHelpers
import N.Composer
import N.ComposeRuntime

class CheckedRowContent(
    private val label: String,
    private val checked: Boolean,
    private val onChange: (Boolean) -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // p2 is ignored; the stored changedFlags, with bit 1 set, go through updateChangedFlags
        // instead.
        UiHelpers.PushPrefRow(
            label,
            checked,
            onChange,
            p1,
            ComposeRuntime.updateChangedFlags(changedFlags or 1)
        )
    }
}
