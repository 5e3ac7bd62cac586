package app.duel

import E.a_2
import E.g_2
import E.w_2
import N.FrameMillisLambda
import kotlin.coroutines.coroutineContext

// Waits for one frame, then collects the host's flow, if it has one, into a kind-0 DuelEventHandler.
class EventPumpJob(
    private val host: g_2,
    private val session: w_2,
) {
    suspend fun run() {
        val frameAction = a_2.b
        // Suspends for one frame before the host's flow is read.
        N.ComposeRuntime.monotonicFrameClock(coroutineContext).withFrameNanos(FrameMillisLambda(0, frameAction))
        val flow = host.i()
        // Without a flow, nothing is collected and run returns at once.
        if (flow != null) {
            val handler = DuelEventHandler(session, 0)
            flow.collect(handler)
        }
    }
}
