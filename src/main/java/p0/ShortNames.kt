// dagger's Preconditions that app/graph's container code uses.
package p0

object Preconditions {
    /** checkNotNullFromProvides: a binding's value must not be null. */
    @JvmStatic
    fun <T : Any> checkNotNullFromProvides(value: T?): T =
        checkNotNull(value) { "Cannot return null from a non-@Nullable @Provides method" }
}
