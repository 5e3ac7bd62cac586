/*
 * Default that throws IllegalStateException when the composition provides no LocalLifecycleOwner.
 */
package app.lifecycle

object LocalLifecycleOwnerDefault : () -> Unit {
    override fun invoke(): Nothing = error("CompositionLocal LocalLifecycleOwner not present")
}
