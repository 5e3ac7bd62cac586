/*
 * Draws the inside of the share button: the lobby share icon, then the bold share label in the
 * button text colour. As a RowScope extension it can only be called inside a row scope such as a
 * button's content.
 */
package app.share

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.text.TextHelpers
import app.ui.ButtonContentColors
import app.wordrush.ui2.LobbyUi
import com.selnovo.wordrush.R

private object ShareButtonContent {
    @Composable
    fun RowScope.Content() {
        // Null description: the label beside the icon already names the action.
        Icon(LobbyUi.getShareIcon(), contentDescription = null)
        Text(TextHelpers.bindAndFormat(Modifier, 8.0f, R.string.share_action), fontWeight = FontWeight.Bold, color = ButtonContentColors.buttonText)
    }
}
