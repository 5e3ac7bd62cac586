/*
 * Draws one language card as a callable composable: invoke fills the available space with a padded
 * gradient box and stacks the language code, a name line and a subtitle in a centred column. The
 * highlighted flag drives both the gradient tint and the name colour, and titleArg appears only in
 * the subtitle.
 */
package app.lobby

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.CardBase
import app.theme.Highlight
import app.theme.Neutral
import app.theme.Subtle
import com.selnovo.wordrush.R

class CardContentLambda(
    private val highlighted: Boolean,
    private val labels: LangTileSpec,
    private val titleArg: String
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Highlighted cards start the gradient from Highlight, others from Neutral; the same flag
        // picks the name colour below.
        val tint = if (highlighted) Highlight else Neutral
        // The gradient runs top to bottom from the tint at 30% opacity into CardBase, then 10dp
        // padding insets the content.
        Box(
            Modifier.fillMaxSize()
                .background(Brush.verticalGradient(listOf(tint.copy(alpha = 0.3f), CardBase)))
                .padding(10.dp)
        ) {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(labels.code, fontSize = 22.sp)
                // Flag text is shown when present and label is the fallback when flag is null; one
                // line with an ellipsis keeps long names from adding height.
                Text(
                    labels.flag ?: labels.label,
                    color = if (highlighted) Highlight else Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(Modifier.height(2.dp))
                // titleArg is substituted into the lang_subtitle resource, so where it appears
                // depends on that resource's placeholder.
                Text(
                    stringResource(R.string.lang_subtitle, titleArg),
                    color = Subtle,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.Monospace
                )
            }
        }
    }
}
