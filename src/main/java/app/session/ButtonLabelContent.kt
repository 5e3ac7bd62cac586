/*
 * Renders fixed button labels. Each instance stores a kind number set by one of the nine companion
 * values. Invoking it in a row scope draws a Text whose string resource is picked by that kind.
 * The composable operator overload runs the same body with the current composer and zero change
 * flags. Kind 7 alone passes the theme's error colour for its text; every other kind passes 0L.
 */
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
 * The constructor is private, so the only instances are the companion values, and each kind is
 * fixed when that value is created.
 */
class ButtonLabelContent private constructor(private val kind: Int) :
    (RowScope, Composer, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skip the label when nothing it depends on has changed
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Skipping returns before any Text call, so this group adds no new output and the
            // earlier label stays.
            composer.skipToGroupEnd()
            return
        }
        // Kinds 0 to 7 have their own branches. Kind 8, used by keepAccount, reaches the else
        // branch.
        when (kind) {
            0 -> TextCall.Text(StringResourceCall.stringResource(2131624235, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            1 -> TextCall.Text(StringResourceCall.stringResource(2131623966, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            2 -> TextCall.Text(StringResourceCall.stringResource(2131623964, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            3 -> TextCall.Text(StringResourceCall.stringResource(2131624348, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            4 -> TextCall.Text(StringResourceCall.stringResource(2131624269, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            5 -> TextCall.Text(StringResourceCall.stringResource(2131624030, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            6 -> TextCall.Text(StringResourceCall.stringResource(2131624023, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
            // Only this branch passes a third argument, the theme's error colour. Its
            // final argument is 131066, which is 4 less than the 131070 used elsewhere.
            7 -> TextCall.Text(StringResourceCall.stringResource(2131624027, composer), null, (errorColor as (Composer, Int) -> Color)(composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131066)
            else -> TextCall.Text(StringResourceCall.stringResource(2131624026, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 131070)
        }
    }

    /** The label as a composable call (a button's content): the same body, run in the current composer. */
    @Composable
    @JvmName("label")
    operator fun invoke(scope: RowScope) = invoke(scope, currentComposer, 0)

    /**
     * Each label is built once, here, and the same instance is shared by every caller.
     */
    companion object {
        val saveProfile = ButtonLabelContent(0)
        val requestCode = ButtonLabelContent(1)
        val linkDevice = ButtonLabelContent(2)
        val sendSupport = ButtonLabelContent(3)
        val openSystemSettings = ButtonLabelContent(4)
        val confirmDelete = ButtonLabelContent(5)
        val logoutEverywhere = ButtonLabelContent(6)
        // deleteAccount is kind 7, the only label drawn in the error colour.
        val deleteAccount = ButtonLabelContent(7)
        // keepAccount is kind 8, so it takes the else branch in invoke.
        val keepAccount = ButtonLabelContent(8)

        // This lambda is composable, so it can only be read inside composition; kind 7 calls it
        // with the composer and zero flags.
        private val errorColor: @Composable () -> Color = { MaterialTheme.colorScheme.error }
    }
}
