// Compose runtime names as the compiled composables call them.
package N

import androidx.compose.runtime.monotonicFrameClock

typealias Composer = androidx.compose.runtime.Composer

/** Runtime top-level functions; updateChangedFlags is PublishedApi-internal, so it is computed the same way here. */
object ComposeRuntime {
    private const val LOW = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val HIGH = LOW shl 1

    fun updateChangedFlags(flags: Int): Int {
        val low = flags and LOW
        val high = flags and HIGH
        return (flags and (LOW or HIGH).inv()) or (low or (high shr 1)) or ((low shl 1) and high)
    }

    /** The frame clock of a coroutine context (monotonicFrameClock). */
    @OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
    fun monotonicFrameClock(context: kotlin.coroutines.CoroutineContext): androidx.compose.runtime.MonotonicFrameClock =
        context.monotonicFrameClock

    /** throwIllegalStateException (Preconditions.kt, internal): the runtime's failed-check error. */
    fun throwIllegalStateException(message: String) {
        throw IllegalStateException(message)
    }
}

// Runtime state types as the compiled lambdas (duel2/ScreenContentLambda) read them; State is any State<*>.
typealias State = androidx.compose.runtime.State<*>
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias MutableIntState = androidx.compose.runtime.MutableIntState

/** The frame lambda of withFrameMillis (kind 0): the frame time in nanoseconds, passed on in milliseconds. */
class FrameMillisLambda(val kind: Int, private val onFrame: (Long) -> Any?) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? = onFrame(frameTimeNanos / 1_000_000L)
}
