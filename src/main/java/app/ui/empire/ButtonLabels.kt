/*
 * Renders the content of five empire-screen buttons and labels as composable lambdas of (scope,
 * Composer, Int). One class serves all five: the index given at construction picks which branch
 * invoke runs, and the companion holds one shared instance per index. Each branch first checks
 * whether the composer may skip the group, and otherwise emits its content, reading string
 * resources through EmpireComponents.stringRes.
 */
package app.ui.empire

import K.IconCall
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import K.TextCall
import com.selnovo.wordrush.R
import components.EmpireComponents
import theme.ThemeColors

class ButtonLabels(@JvmField val index: Int) : (Any, N.Composer, Int) -> Unit {

    /**
     * One shared instance per index. Because invoke falls to its else branch for any index outside
     * 0 to 3, ACTION_BUTTON (4) gets the share icon and label.
     */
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
     * The scope argument is never read; only index and changed affect what is drawn.
     */
    override fun invoke(scope: Any, composer: N.Composer, changed: Int) {
        when (index) {
            0 -> {
                // Skip when nothing changed and the composer can skip
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Plain text with every styling argument left at its default null, zero or
                    // false value.
                    TextCall.Text(
                        EmpireComponents.stringRes(R.string.empire_how_it_works, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0, 0, 131070
                    )
                }
                // Each branch returns right after its own work, so no branch falls through to
                // another.
                return Unit

            }

            // Indices 1 and 2 draw identical content, the play-button string with default styling,
            // so OUTLINED_BUTTON and FILLED_BUTTON differ only in the button that hosts them.
            1 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextCall.Text(
                        EmpireComponents.stringRes(R.string.empire_play_button, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0, 0, 131070
                    )
                }
                return Unit

            }

            2 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextCall.Text(
                        EmpireComponents.stringRes(R.string.empire_play_button, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0, 0, 131070
                    )
                }
                return Unit

            }

            // The all-words label is the only text-only branch with its own styling: primary
            // accent color, bold weight, 14 sp, and padding of 4 dp at the start and 6 dp on top.
            3 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = EmpireComponents.stringRes(R.string.empire_all_words_label, composer)
                    val color = ThemeColors.primaryAccent
                    val weight = L0.FontWeights.Bold
                    val fontSize = a.TextUnits.sp(14)
                    TextCall.Text(
                        text,
                        Modifier.padding(start = 4.dp, top = 6.dp),
                        color,
                        fontSize,
                        null,
                        weight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        199680,
                        0, 131024
                    )
                }
                return Unit

            }

            else -> {
                // Reached for ACTION_BUTTON and for any index other than 0 to 3; it draws an icon
                // followed by a bold 13 sp label.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon gets no content description and a fixed 16 dp size.
                    val icon = u5.Getters.shareIcon()
                    val modifier = Modifier
                    IconCall.Icon(
                        icon,
                        null,
                        modifier.size(16.dp),
                        0L,
                        composer,
                        432,
                        8
                    )
                    // The result becomes the label text; this call receives the plain Modifier,
                    // the value 8f and the share-button string resource, and the composer is
                    // passed to it twice.
                    val label = Q1.Outlines.spacerThenStringResource(modifier, 8f, composer, R.string.empire_share_button, composer)
                    val weight = L0.FontWeights.Bold
                    TextCall.Text(
                        label,
                        null,
                        0L,
                        a.TextUnits.sp(13),
                        null,
                        weight,
                        null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030
                    )
                }
                return Unit

            }
        }
    }
}
