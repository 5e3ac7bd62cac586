package app.lobby;

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Draws textRaw in the given color at size 16, semibold, padded 14 by 8 dp.
 */
class TextContentLambda(text: String, color: Long) {
    @JvmField val textRaw: String
    @JvmField val color: Long

    init {
        this.textRaw = text;
        this.color = color;
    }

    @Composable
    operator fun invoke() {
            val fontWeight = FontWeight.SemiBold
            // The size is fixed at 16; only the text and color vary per instance.
            val fontSize = 16.sp
            val baseMod = Modifier
            val modifier = baseMod.padding(14.dp, 8.dp)
            Text(
                this.textRaw,
                modifier,
                Color(this.color.toULong()),
                fontSize,
                null,
                fontWeight,
            )
    }
}
