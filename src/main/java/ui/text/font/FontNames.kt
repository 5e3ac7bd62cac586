// Compose ui-text names the TypefaceRequest fragment uses: FontFamily itself, and FontStyle / FontSynthesis as their
// compiled static helpers on the raw Int values (valuesEqual is equals, nameOf is toString), computed through the
// library's classes.
package ui.text.font

import androidx.compose.ui.text.font.FontSynthesis as LibraryFontSynthesis

typealias FontFamily = androidx.compose.ui.text.font.FontFamily

object FontStyle {
    fun valuesEqual(first: Int, second: Int): Boolean =
        androidx.compose.ui.text.font.FontStyle(first) == androidx.compose.ui.text.font.FontStyle(second)
}

object FontSynthesis {
    fun valuesEqual(first: Int, second: Int): Boolean = first == second

    /** The library's name for the value; its constructor is internal, so the constants are matched by their hash (= value). */
    fun nameOf(value: Int): String = listOf(
        LibraryFontSynthesis.None, LibraryFontSynthesis.Weight, LibraryFontSynthesis.Style, LibraryFontSynthesis.All,
    ).firstOrNull { it.hashCode() == value }?.toString() ?: "Invalid"
}
