/*
 * Invokes one of five fixed actions on an untyped target picked by kind; the WebSocket producer
 * uses kind 0 to cancel its socket once the producer closes.
 */
package network.api

import coil.decode.BitmapFactoryDecoder
import kotlin.jvm.internal.Ref

// Several small lambdas sharing one class; [kind] selects the body that runs.
class DispatchLambda(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                ((target as Ref.ObjectRef<*>).element as okhttp3.WebSocket).cancel()
                Unit
            }
            1 -> {
                (target as androidx.compose.runtime.MutableIntState).intValue = 2
                Unit
            }
            // runBlocking holds the calling thread until decode() finishes, then returns its
            // result.
            2 -> kotlinx.coroutines.runBlocking { (target as BitmapFactoryDecoder).decode() }
            3 -> (target as kotlinx.serialization.KSerializer<*>).descriptor
            else -> (target as kotlinx.serialization.descriptors.SerialDescriptor).hashCode()
        }
    }
}
