/*
 * Chains two modifiers with b before c: foldIn visits b then c, foldOut visits c then b, and any
 * and all check b first and stop as soon as the answer is known.
 */
package Z

/** Compose's CombinedModifier: b is the outer modifier, c the inner one. */
class CombinedModifier(@JvmField val b: Modifier, @JvmField val c: Modifier) : Modifier {
    override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R {
        return c.foldIn(b.foldIn(initial, operation), operation)
    }

    override fun <R> foldOut(initial: R, operation: (Element, R) -> R): R =
        b.foldOut(c.foldOut(initial, operation), operation)

    override fun any(predicate: (Element) -> Boolean): Boolean = b.any(predicate) || c.any(predicate)

    override fun all(predicate: (Element) -> Boolean): Boolean {
        return b.all(predicate) && c.all(predicate)
    }

    override fun equals(other: Any?): Boolean {
        return other is CombinedModifier && b == other.b && c == other.c
    }

    override fun hashCode(): Int {
        return b.hashCode() + (c.hashCode() * 31)
    }

    /**
     * Prints the elements in foldIn order, separated by commas, e.g. two elements a and b give
     * "[a, b]".
     */
    override fun toString(): String =
        "[" + foldIn("", ToStringFold.operation) + "]"
}
