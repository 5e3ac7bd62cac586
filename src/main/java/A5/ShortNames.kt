// R8 outlines of kotlin.text.
package A5

object TextOutlines {
    /** The first [n] characters of [text] (String.take, arguments swapped by R8). */
    @JvmStatic
    fun take(n: Int, text: String): String = text.take(n)
}
