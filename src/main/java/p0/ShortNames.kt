// Short name of dagger's Preconditions that app/graph's container code uses (see map/g6.md).
package p0

object c_2 {
    /** checkNotNullFromProvides: a binding's value must not be null. */
    @JvmStatic
    fun <T : Any> u(value: T?): T = checkNotNull(value) { "Cannot return null from a non-@Nullable @Provides method" }
}
