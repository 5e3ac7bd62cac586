package Z

object j_2 {
    /**
     * Joins element strings with ", ", leaving out the separator before the first element.
     */
    val a: (String, Element) -> String =
        { left, right -> if (left.isEmpty()) right.toString() else "$left, $right" }
}
