package extras

/** The key of an [Extras] entry: lifecycle's CreationExtras.Key. */
typealias ExtrasKey<T> = androidx.lifecycle.viewmodel.CreationExtras.Key<T>
