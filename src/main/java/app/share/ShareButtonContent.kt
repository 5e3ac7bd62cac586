package app.share

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.AppText
import app.ui.ButtonScope
import app.ui.Color2
import app.ui.Icon
import app.text.TextHelpers
import app.wordrush.ui2.LobbyUi
import androidx.compose.ui.text.font.FontWeight
import com.selnovo.wordrush.R

private object ShareButtonContent {
    @Composable
    fun ButtonScope.Content() {
        // No content description, since the text label beside it already names the action.
        Icon(LobbyUi.getShareIcon(), contentDescription = null)
        AppText(TextHelpers.bindAndFormat(Modifier, 8.0f, R.string.share_action), fontWeight = FontWeight.Bold, color = Color2.buttonText)
    }
}
