/*
 * Checks DensityWithConverter against the library's FontScaleConverter for font scale 2. sp and dp
 * convert through the converter's table, and px is the converted dp times the density. em cannot
 * convert and throws.
 */
package app.density

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DensityWithConverterTest {
    @Test
    fun spAndDpConvertThroughTheNonLinearFontScale() {
        val converter = FontScaleConverterFactory.forScale(2f)!!
        val density = DensityWithConverter(density = 3f, fontScale = 2f, converter = converter)
        with(density) {
            // Through the table, not a plain multiply: large text grows less than twice.
            assertEquals(converter.convertSpToDp(100f), 100.sp.toDp().value, 0f)
            assertNotEquals(200f, 100.sp.toDp().value, 1f)
            assertEquals(converter.convertDpToSp(30f), 30.dp.toSp().value, 0f)
            // 8 sp becomes convertSpToDp(8) dp, times density 3 for pixels; the 1e-3 tolerance
            // covers float rounding.
            assertEquals(converter.convertSpToDp(8f) * 3f, 8.sp.toPx(), 1e-3f)
            // em is relative to a font size, so it has no dp value; the error message is checked
            // exactly.
            val error = assertThrows(IllegalStateException::class.java) { 2.em.toDp() }
            assertEquals("Only Sp can convert to Px", error.message)
        }
    }
}
