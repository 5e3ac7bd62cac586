// Short names of the Compose runtime that recovered files use (see map/g4.md, map/g5.md).
package N

import androidx.compose.runtime.monotonicFrameClock

typealias Composer = androidx.compose.runtime.Composer

/** R8's merge of runtime top-level functions; Y is updateChangedFlags (PublishedApi-internal), computed the same way. */
object d_2 {
    private const val LOW = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val HIGH = LOW shl 1

    fun Y(flags: Int): Int {
        val low = flags and LOW
        val high = flags and HIGH
        return (flags and (LOW or HIGH).inv()) or (low or (high shr 1)) or ((low shl 1) and high)
    }

    /** The frame clock of a coroutine context (monotonicFrameClock). */
    @OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
    fun G(context: kotlin.coroutines.CoroutineContext): androidx.compose.runtime.MonotonicFrameClock =
        context.monotonicFrameClock

    /** throwIllegalStateException (Preconditions.kt, internal): the runtime's failed-check error. */
    fun X(message: String) {
        throw IllegalStateException(message)
    }
}

typealias n_2 = androidx.compose.runtime.Composer

/** ComposerImpl (internal) in the compiled lambdas' skip checks; they use only the Composer interface. */
typealias r_2 = androidx.compose.runtime.Composer

// Runtime state types as the compiled lambdas (duel2/ScreenContentLambda) name them.
typealias b1_2 = androidx.compose.runtime.State<*>
typealias f0_2<T> = androidx.compose.runtime.MutableState<T>
typealias d0_2 = androidx.compose.runtime.MutableIntState

/** Composer.Companion: a is Empty, the slot value that means "nothing remembered yet". */
object m_2 {
    @JvmField val a: Any = androidx.compose.runtime.Composer.Empty
}

/** The frame lambda of withFrameMillis (kind 0): the frame time in nanoseconds, passed on in milliseconds. */
class Z_2(val kind: Int, private val onFrame: (Long) -> Any?) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? = onFrame(frameTimeNanos / 1_000_000L)
}
