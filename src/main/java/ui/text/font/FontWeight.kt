/*
 * Represents a font weight as an integer from 1 to 1000, equal and ordered by that integer, with
 * named constants for each hundred from 100 to 900.
 */
package ui.text.font

class FontWeight(
    val weight: Int
) : Comparable<FontWeight> {

    init {
        // Example: FontWeight(0) or FontWeight(1001) throws IllegalArgumentException with the
        // message below.
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    override fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is FontWeight) {
            return false
        }

        return weight == other.weight
    }

    override fun hashCode(): Int {
        return weight.hashCode()
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {
        val Thin = FontWeight(100)
        val ExtraLight = FontWeight(200)
        val Light = FontWeight(300)
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        /**
         * SemiBoldAlias is the same instance as SemiBold, not a separate weight.
         */
        val SemiBoldAlias = SemiBold
        val Bold = FontWeight(700)
        val ExtraBold = FontWeight(800)
        val Black = FontWeight(900)

        /**
         * Lists the nine distinct weights in ascending order; the alias is left out so no weight
         * appears twice.
         */
        internal val allWeights = listOf(
            Thin, ExtraLight, Light, Normal, Medium, SemiBold, Bold, ExtraBold, Black
        )
    }
}
