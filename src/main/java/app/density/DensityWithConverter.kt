/*
 * Implements Compose Density with sp-to-dp and dp-to-sp conversion delegated to a
 * FontScaleConverter, so text sizes follow the converter's mapping rather than fontScale directly.
 */
package app.density

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import androidx.compose.ui.unit.sp

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FontScaleConverter
) : Density {

    override fun TextUnit.toDp(): Dp {
        // Any TextUnit not of type Sp, including Em and Unspecified, makes check throw
        // IllegalStateException before conversion.
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return Dp(converter.convertSpToDp(value))
    }

    override fun Dp.toSp(): TextUnit {
        return (converter.convertDpToSp(value)).sp
    }
}
