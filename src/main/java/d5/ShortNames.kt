// Short names of dagger's provider types that app/graph's container code uses (see map/g6.md).
package d5

import dagger.internal.DoubleCheck

typealias c_2 = dagger.internal.Provider<Any?>

/** DoubleCheck.lazy(provider): the provider's value, made once on first get. */
@Suppress("UNCHECKED_CAST")
fun <T> a_2(provider: Any): dagger.Lazy<T> = DoubleCheck.lazy(provider as dagger.internal.Provider<T>)
