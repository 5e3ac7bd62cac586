package network.api

import N.k0_2
import coil.decode.BitmapFactoryDecoder
import kotlin.jvm.internal.Ref

// Several small lambdas sharing one class; [kind] selects the body that runs.
class DispatchLambda(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds 0 and 1 return Unit, and 2 and 3 return the called function's result. Every other
        // value, including negatives, runs the last branch.
        return when (kind) {
            0 -> {
                ((target as Ref.ObjectRef<*>).element as a6.d_2).g!!.cancel()
                Unit
            }
            1 -> {
                (target as k0_2).h(2)
                Unit
            }
            2 -> BitmapFactoryDecoder.a(target as BitmapFactoryDecoder)
            3 -> kotlinx.serialization.d_2.a(target as kotlinx.serialization.d_2)
            else -> kotlinx.serialization.descriptors.r_2.a(target as kotlinx.serialization.descriptors.r_2)
        }
    }
}
