package app.duel

import E.FrameCallbacks
import E.InputMethodManagerImpl
import E.LegacyPlatformTextInputServiceAdapter
import N.FrameMillisLambda
import kotlin.coroutines.coroutineContext

// Waits for one frame, then collects the host's flow, if it has one, into a kind-0 DuelEventHandler.
class EventPumpJob(
    private val host: LegacyPlatformTextInputServiceAdapter,
    private val session: InputMethodManagerImpl,
) {
    suspend fun run() {
        val frameAction = FrameCallbacks.empty
        // Suspends for one frame before the host's flow is read.
        N.ComposeRuntime.monotonicFrameClock(coroutineContext).withFrameNanos(FrameMillisLambda(0, frameAction))
        val flow = host.stylusHandwritingTrigger()
        // Without a flow, nothing is collected and run returns at once.
        if (flow != null) {
            val handler = DuelEventHandler(session, 0)
            flow.collect(handler)
        }
    }
}
