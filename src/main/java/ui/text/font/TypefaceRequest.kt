/*
 * Value key for one typeface lookup made of family, weight, style, synthesis flags and a resource
 * loader cache key. Requests are compared field by field, so equal requests match as keys in
 * hashed collections.
 */
package ui.text.font

internal class TypefaceRequest(
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypefaceRequest) return false

        if (fontFamily != other.fontFamily) return false
        if (fontWeight != other.fontWeight) return false
        // Style and synthesis are raw ints compared through their valuesEqual helpers rather than
        // with ==.
        if (!FontStyle.valuesEqual(fontStyle, other.fontStyle)) return false
        if (!FontSynthesis.valuesEqual(fontSynthesis, other.fontSynthesis)) return false

        if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fontFamily?.hashCode() ?: 0
        result = 31 * result + fontWeight.hashCode()
        // The ints are added to the hash directly. Example with a null family, weight 400, style
        // 0, synthesis 1 and a null key: 400, then 12400, then 384401, then 11916431.
        result = 31 * result + fontStyle
        result = 31 * result + fontSynthesis
        result = 31 * result + (resourceLoaderCacheKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Only styles 0 and 1 have names; any other int prints as Invalid instead of failing.
        val fontStyleString = when {
            FontStyle.valuesEqual(fontStyle, 0) -> "Normal"
            FontStyle.valuesEqual(fontStyle, 1) -> "Italic"
            else -> "Invalid"
        }

        return "TypefaceRequest(" +
                "fontFamily=$fontFamily, " +
                "fontWeight=$fontWeight, " +
                "fontStyle=$fontStyleString, " +
                "fontSynthesis=${FontSynthesis.nameOf(fontSynthesis)}, " +
                "resourceLoaderCacheKey=$resourceLoaderCacheKey" +
                ")"
    }
}
