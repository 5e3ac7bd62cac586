/*
 * Builds a comma-separated list of elements, adding no comma before the first one.
 */
package Z

object ToStringFold {
    val operation: (String, Element) -> String =
        { left, right -> if (left.isEmpty()) right.toString() else "$left, $right" }
}
