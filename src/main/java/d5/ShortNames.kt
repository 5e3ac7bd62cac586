// dagger's provider types that app/graph's container code uses.
package d5

import dagger.internal.DoubleCheck

typealias Provider = dagger.internal.Provider<Any?>

/** DoubleCheck.lazy(provider): the provider's value, made once on first get. */
@Suppress("UNCHECKED_CAST")
fun <T> doubleCheckLazy(provider: Any): dagger.Lazy<T> = DoubleCheck.lazy(provider as dagger.internal.Provider<T>)
