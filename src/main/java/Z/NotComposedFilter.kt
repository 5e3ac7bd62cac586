package Z

object NotComposedFilter {
    /**
     * Returns true for every element that is not a ComposedModifier.
     */
    val predicate: (Element) -> Boolean =
        { it !is ComposedModifier }
}
