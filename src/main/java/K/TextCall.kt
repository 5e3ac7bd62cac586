// material3's Text as the recovered code calls it: the compiled form, whose JVM name is mangled, with each argument in
// Text's order (packed Color and TextUnit values as Long), then the composer, the changed masks and the default mask.
package K

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object TextCall {
    @Suppress("UNCHECKED_CAST")
    fun Text(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Any?, overflow: Any?, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Any?, changed: Int, changed1: Int,
        default: Int,
    ) {
        // Bit i of the default mask: argument i was left out, so Text's own default applies.
        fun given(i: Int) = default and (1 shl i) == 0
        val body: @Composable () -> Unit = {
            androidx.compose.material3.Text(
                text,
                if (given(1) && modifier != null) modifier else Modifier,
                if (given(2)) color(color) else Color.Unspecified,
                if (given(3)) unit(fontSize) else TextUnit.Unspecified,
                if (given(4)) fontStyle else null,
                if (given(5)) fontWeight else null,
                if (given(6)) fontFamily else null,
                if (given(7)) unit(letterSpacing) else TextUnit.Unspecified,
                if (given(8)) textDecoration else null,
                if (given(9)) textAlign else null,
                if (given(10)) unit(lineHeight) else TextUnit.Unspecified,
                if (given(11)) overflow(overflow) else TextOverflow.Clip,
                if (given(12)) softWrap else true,
                if (given(13)) maxLines else Int.MAX_VALUE,
                if (given(14)) minLines else 1,
                if (given(15)) onTextLayout else null,
                if (given(16) && style != null) style else LocalTextStyle.current,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer as Composer, 1)
    }

    // TextOverflow packs Clip, Ellipsis and Visible as 1, 2 and 3.
    private fun overflow(value: Any?): TextOverflow = when (value) {
        is TextOverflow -> value
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }

    private fun color(value: Any?): Color = when (value) {
        is Color -> value
        is Long -> Color(value.toULong())
        else -> Color.Unspecified
    }

    // A packed TextUnit: the unit type in bits 32..39 (1 sp, 2 em), the float value in the low 32 bits.
    private fun unit(value: Any?): TextUnit = when (value) {
        is TextUnit -> value
        is Long -> when ((value ushr 32) and 0xFF) {
            1L -> Float.fromBits(value.toInt()).sp
            2L -> Float.fromBits(value.toInt()).em
            else -> TextUnit.Unspecified
        }
        else -> TextUnit.Unspecified
    }
}
