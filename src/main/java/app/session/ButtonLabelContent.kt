package app.session

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * One shared instance per label kind. kind picks the string resource, and any kind outside 0..7
 * falls through to the else branch.
 */
class ButtonLabelContent private constructor(private val kind: Int) {

    @Composable
    operator fun invoke(p1: RowScope) {
        when (kind) {
            0 -> Text(stringResource(2131624235))
            1 -> Text(stringResource(2131623966))
            2 -> Text(stringResource(2131623964))
            3 -> Text(stringResource(2131624348))
            4 -> Text(stringResource(2131624269))
            5 -> Text(stringResource(2131624030))
            6 -> Text(stringResource(2131624023))
            // Only this label is drawn in the theme's error colour.
            7 -> Text(stringResource(2131624027), color = MaterialTheme.colorScheme.error)
            else -> Text(stringResource(2131624026))
        }
    }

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
    }
}
