package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import app.theme.Palette

/** The scope of a button's content (the share button's label is written against this name). */
typealias ButtonScope = RowScope

/** An icon in the content colour. */
@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?) =
    androidx.compose.material3.Icon(imageVector, contentDescription)

/** A line of text in the given weight and colour. */
@Composable
fun AppText(text: String, fontWeight: FontWeight? = null, color: Color = Color.Unspecified) =
    Text(text, color = color, fontWeight = fontWeight)

/** Colours of button content. */
object Color2 {
    val buttonText = Palette.Night
}
