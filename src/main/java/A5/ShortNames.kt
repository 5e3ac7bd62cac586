// R8 outlines of kotlin.text that recovered files call (see map/g3.md).
package A5

object k_2 {
    /** The first [n] characters of [text] (String.take, arguments swapped by R8). */
    @JvmStatic
    fun T0(n: Int, text: String): String = text.take(n)
}
