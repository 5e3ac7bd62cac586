package app.session

import K.TextCall
import N.Composer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import N2.StringResourceCall
import w.RowScope

/**
 * One shared instance per label kind. kind picks the string resource, and any kind outside 0..7
 * falls through to the else branch.
 */
class ButtonLabelContent private constructor(private val kind: Int) :
    (RowScope, Composer, Int) -> Unit {

    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // Skip the label when nothing it depends on has changed
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> TextCall.Text(StringResourceCall.stringResource(2131624235, p2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, p2, 0, 0, 131070)
            1 -> TextCall.Text(StringResourceCall.stringResource(2131623966, p2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, p2, 0, 0, 131070)
            2 -> TextCall.Text(StringResourceCall.stringResource(2131623964, p2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, p2, 0, 0, 131070)
            3 -> TextCall.Text(StringResourceCall.stringResource(2131624348, p2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, p2, 0, 0, 131070)
            4 -> TextCall.Text(StringResourceCall.stringResource(2131624269, p2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, p2, 0, 0, 131070)
            5 -> TextCall.Text(StringResourceCall.stringResource(2131624030, p2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, p2, 0, 0, 131070)
            6 -> TextCall.Text(StringResourceCall.stringResource(2131624023, p2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, p2, 0, 0, 131070)
            // Only this branch passes a third argument, the theme's error colour. Its
            // final argument is 131066, which is 4 less than the 131070 used elsewhere.
            7 -> TextCall.Text(StringResourceCall.stringResource(2131624027, p2), null, (errorColor as (Composer, Int) -> Color)(p2, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, p2, 0, 0, 131066)
            else -> TextCall.Text(StringResourceCall.stringResource(2131624026, p2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, p2, 0, 0, 131070)
        }
    }

    /** The label as a composable call (a button's content): the same body, run in the current composer. */
    @Composable
    @JvmName("label")
    operator fun invoke(p1: RowScope) = invoke(p1, currentComposer, 0)

    /**
     * kind is the only field, so each singleton can be shared by every caller.
     */
    companion object {
        val primaryButton = ButtonLabelContent(0)
        val secondaryButton = ButtonLabelContent(1)
        val cancelButton = ButtonLabelContent(2)
        val deleteButton = ButtonLabelContent(3)
        val textAction = ButtonLabelContent(4)
        val outlinedAction = ButtonLabelContent(5)
        val backAction = ButtonLabelContent(6)
        val saveButton = ButtonLabelContent(7)
        val closeButton = ButtonLabelContent(8)

        private val errorColor: @Composable () -> Color = { MaterialTheme.colorScheme.error }
    }
}
