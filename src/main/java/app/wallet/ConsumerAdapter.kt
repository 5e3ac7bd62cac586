package app.wallet

import g3.OnSuccessListener

/**
 * Forwards each listener callback to a Kotlin function.
 */
class ConsumerAdapter<T>(
    private val kind: Int,
    private val callback: Function1<T?, Unit>,
) : OnSuccessListener {
    /**
     * The cast is unchecked because of erasure, so a wrong type fails only where the callback uses
     * the value.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            0 -> callback(value as T?)
            else -> callback(value as T?)
        }
    }
}
