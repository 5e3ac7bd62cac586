/*
 * Supplies ready-made button content as RowScope composable lambdas for a button's content slot.
 */
package app.lobby

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.selnovo.wordrush.R

object ButtonContent {
    val submitButton: @Composable RowScope.() -> Unit = {
        Text(text = "SUBMIT", fontSize = 24.sp, fontWeight = FontWeight.Black)
    }
    /**
     * The retry label comes from string resources and follows the locale, while the SUBMIT text is
     * fixed.
     */
    val textButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_retry))
    }
}
