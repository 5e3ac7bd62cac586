/*
 * A single shared function object that takes no arguments and always returns null.
 */
package app.util

private object NullSupplier : () -> Nothing? {
    override fun invoke(): Nothing? = null
}
