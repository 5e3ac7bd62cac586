/*
 * Checks that the local FontWeight and TypefaceRequest behave like their Compose counterparts.
 * FontWeight must print as Compose's does, accept only 1..1000 and offer nine standard weights in
 * ascending order. TypefaceRequest must compare and hash by value and print its integer style and
 * synthesis as names.
 */
package ui.text.font

import androidx.compose.ui.text.font.FontFamily as LibraryFontFamily
import androidx.compose.ui.text.font.FontWeight as LibraryFontWeight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class FontFragmentsTest {
    @Test
    fun fontWeightsCompareAndPrintLikeCompose() {
        assertEquals(LibraryFontWeight.Bold.toString(), FontWeight.Bold.toString())
        assertEquals(LibraryFontWeight(550).toString(), FontWeight(550).toString())
        // allWeights must hold exactly the nine multiples of 100 from 100 to 900, and the next
        // line requires that order to equal the sorted one.
        assertEquals(listOf(100, 200, 300, 400, 500, 600, 700, 800, 900), FontWeight.allWeights.map { it.weight })
        assertEquals(FontWeight.allWeights, FontWeight.allWeights.sorted())
        assertSame(FontWeight.SemiBold, FontWeight.SemiBoldAlias)
        assertEquals(FontWeight(700), FontWeight.Bold)
        // Weights 0 and 1001 must throw while 1 and 1000 construct, so the accepted range is
        // 1..1000 inclusive.
        for (weight in listOf(0, 1001)) assertThrows(IllegalArgumentException::class.java) { FontWeight(weight) }
        FontWeight(1); FontWeight(1000)
    }

    @Test
    fun typefaceRequestsCompareStyleAndSynthesisByValue() {
        val request = TypefaceRequest(LibraryFontFamily.Serif, FontWeight.Bold, 1, 1, null)
        assertEquals(TypefaceRequest(LibraryFontFamily.Serif, FontWeight(700), 1, 1, null), request)
        assertEquals(TypefaceRequest(LibraryFontFamily.Serif, FontWeight(700), 1, 1, null).hashCode(), request.hashCode())
        // Changing only the style, only the synthesis or only the family must break equality.
        assertNotEquals(TypefaceRequest(LibraryFontFamily.Serif, FontWeight.Bold, 0, 1, null), request)
        assertNotEquals(TypefaceRequest(LibraryFontFamily.Serif, FontWeight.Bold, 1, 0, null), request)
        assertNotEquals(TypefaceRequest(null, FontWeight.Bold, 1, 1, null), request)
        // Style 1 must print as Italic and synthesis 1 as All.
        assertEquals(
            "TypefaceRequest(fontFamily=FontFamily.Serif, fontWeight=FontWeight(weight=700), fontStyle=Italic, " +
                "fontSynthesis=All, resourceLoaderCacheKey=null)",
            request.toString(),
        )
        val odd = TypefaceRequest(null, FontWeight.Bold, 7, 0, "k").toString()
        // Style 7 prints as Invalid and synthesis 0 as None; the regex picks out only those two
        // fields.
        assertEquals(listOf("fontStyle=Invalid", "fontSynthesis=None"), Regex("font(Style|Synthesis)=\\w+").findAll(odd).map { it.value }.toList())
    }
}
