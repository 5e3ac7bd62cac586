package app.ui.empire

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.EmpireColors

/**
 * One class backs five text lambdas. `index` alone picks the branch `invoke` runs, so each shared
 * instance below must keep the index of the branch it wants.
 */
class ButtonLabels(@JvmField val index: Int) : (Any, N.n_2, Int) -> Unit {

    companion object {
        @JvmField
        val TEXT_BUTTON = ButtonLabels(0)
        @JvmField
        val OUTLINED_BUTTON = ButtonLabels(1)
        @JvmField
        val FILLED_BUTTON = ButtonLabels(2)
        @JvmField
        val ITEM_TEXT = ButtonLabels(3)
        @JvmField
        val ACTION_BUTTON = ButtonLabels(4)
    }


    /**
     * `scope` is never read; every branch emits only into `composer`. Any index other than 0 to 3
     * falls through to the `else` branch, so there is no error case.
     */
    override fun invoke(scope: Any, composer: N.n_2, changed: Int) {
        when (index) {
            0 -> {
                // Skip when nothing changed and the composer can skip
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else invokeComposable(composer) {
                    Text(stringResource(2131624155))
                }
                return Unit

            }

            1 -> {
                // Same skip test as branch 0. The mask and the value 16 must match how callers
                // build `changed` for every branch.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else invokeComposable(composer) {
                    Text(stringResource(2131624108))
                }
                return Unit

            }

            // Branches 1 and 2 read the same string resource, so OUTLINED_BUTTON and FILLED_BUTTON
            // render identical text.
            2 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else invokeComposable(composer) {
                    Text(stringResource(2131624108))
                }
                return Unit

            }

            3 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else invokeComposable(composer) {
                    val text = stringResource(2131624060)
                    val color = EmpireColors.primaryAccent
                    val weight = FontWeight.Bold
                    val fontSize = 14.sp
                    Text(text, Modifier.padding(start = 4.dp, top = 6.dp), color = color, fontSize = fontSize, fontWeight = weight)
                }
                return Unit

            }

            else -> {
                // Covers ACTION_BUTTON and any index above 4 or below 0.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else invokeComposable(composer) {
                    val icon = Icons.Filled.Share
                    val modifier = Modifier
                    // The icon is emitted before the label, so it comes first in whatever layout
                    // hosts this lambda.
                    Icon(icon, null, modifier.size(16.dp))
                    Spacer(modifier.width(8.dp))
                    val label = stringResource(2131624071)
                    val weight = FontWeight.Bold
                    Text(label, fontSize = 13.sp, fontWeight = weight)
                }
                return Unit

            }
        }
    }
}
