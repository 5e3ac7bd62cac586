package app.lobby;

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ThemeColors;

/**
 * textId is not used as a resource id. It goes straight into a.TextUnits.sp, the same call that
 * TextContentLambda makes with 16 for its font size.
 */
class TitleContentLambda(textId: Int, txt: String) {
    @JvmField val textId: Int
    @JvmField val txt: String

    init {
        this.textId = textId;
        this.txt = txt;
    }

    @Composable
    operator fun invoke() {
            val fontSize = this.textId.sp
            val fontWeight = FontWeight.Bold
            // Color comes from ThemeColors.titleTextColor, not from a constructor argument.
            val color = Color(ThemeColors.titleTextColor.toULong())

            // Base modifier goes through layout a_2.l with 32 and 10, then through d_2.c with
            // 0.7f.
            val modifier = Modifier.padding(32.dp, 10.dp).fillMaxWidth(0.7f)
            val textAlign = TextAlign.Center

            Text(
                    this.txt,
                    modifier,
                    color,
                    fontSize,
                    null,
                    fontWeight,
                    null,
                    TextUnit.Unspecified,
                    null,
                    textAlign,
                    softWrap = false,
                    maxLines = 1,
            )
    }
}
