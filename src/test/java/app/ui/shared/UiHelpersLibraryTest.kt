/*
 * Compares the project's UI helpers with the library functions they match, input for input, and
 * checks the error each helper raises on input it refuses. It runs as a plain JUnit test without
 * Robolectric.
 */
package app.ui.shared

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.util.lerp
import androidx.core.graphics.ColorUtils
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import androidx.compose.ui.util.fastCbrt as libraryFastCbrt
import androidx.compose.ui.util.packFloats as libraryPackFloats
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class UiHelpersLibraryTest {
    @Test
    fun theMathHelpersMatchTheirLibraries() {
        for (x in listOf(27f, 0.125f, -8f, 1000f)) assertEquals(libraryFastCbrt(x), fastCbrt(x), 0f)
        assertEquals(libraryPackFloats(1f, -2f), packFloats(1f, -2f))
        assertEquals(lerp(0f, 8f, 0.25f), lerpFloat(0f, 8f, 0.25f), 0f)
        // lerpInt takes the fraction first, unlike the library's lerp(start, stop, fraction).
        assertEquals(lerp(0, 3, 0.5f), lerpInt(0.5f, 0, 3))
        assertEquals(1500.milliseconds.toDouble(DurationUnit.SECONDS), convertDurationUnit(1500.0, DurationUnit.MILLISECONDS, DurationUnit.SECONDS), 0.0)
        assertEquals(2.seconds.toDouble(DurationUnit.MILLISECONDS), convertDurationUnit(2.0, DurationUnit.SECONDS, DurationUnit.MILLISECONDS), 0.0)
        assertEquals(ColorUtils.setAlphaComponent(0xFF112233.toInt(), 0x80), setAlphaComponent(0xFF112233.toInt(), 0x80))
        assertEquals(Size(100f, 40f).center, Size(100f, 40f).centerOffset())
        assertThrows(IllegalStateException::class.java) { Size.Unspecified.centerOffset() }
        // The bottom-right corner counts as inside, whereas the library's Rect.contains excludes
        // the right and bottom edges.
        assertTrue(Rect(0f, 0f, 10f, 10f).containsInclusive(10f, 10f))
        // Characters alternate starting with the first string, and the leftover c of the first
        // string ends the result.
        assertEquals("adbec", interleaveStrings("abc", "de"))
        // A second string longer than the first is refused.
        assertThrows(IllegalArgumentException::class.java) { interleaveStrings("a", "bcd") }
    }
}
