/*
 * Tests TextInputSessionJob and LocalToScreenAdapter over the legacy adapter types. The first test
 * runs a session job against a PlatformTextInputSession that records the request it receives and
 * then suspends. It checks that the adapter publishes the request only while the job runs. It also
 * checks that a stylus handwriting trigger reaches the input-method manager. The second test
 * places a Box and checks that the adapter writes the node's local-to-screen transform only while
 * those coordinates are attached.
 */
package app.duel

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.platform.PlatformTextInputSession
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import E.LegacyTextInputMethodRequest
import E.LegacyPlatformTextInputServiceAdapter
import E.LegacyAdaptingPlatformTextInputModifierNode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegacyTextInputTest {
    @get:Rule val compose = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Runs each frame callback at once with the current time, so code awaiting frames inside
     * runBlocking proceeds with no real frame source.
     */
    private object EveryFrameNow : MonotonicFrameClock {
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(System.nanoTime())
    }

    @Test
    fun aSessionPublishesItsRequestWhileInputRunsAndPumpsStylusHandwriting() = runBlocking(EveryFrameNow) {
        val view = View(context)
        val started = CompletableDeferred<PlatformTextInputMethodRequest>()
        val platform = object : PlatformTextInputSession {
            override val view = view
            // Completing the deferred before suspending lets the test wait for the request;
            // awaitCancellation keeps the session open until the job is cancelled.
            override suspend fun startInputMethod(request: PlatformTextInputMethodRequest): Nothing {
                started.complete(request)
                awaitCancellation()
            }
        }
        val host = LegacyPlatformTextInputServiceAdapter()
        var created: LegacyTextInputMethodRequest? = null
        val input = launch {
            coroutineScope {
                // The creation callback asserts the adapter has no request yet, so a request is
                // created before it is published.
                TextInputSessionJob(platform, { created = it; assertNull(host.currentRequest) }, host, LegacyAdaptingPlatformTextInputModifierNode()).run(this)
            }
        }
        // The timeout turns a session that never starts into a failure instead of a hang.
        val request = withTimeout(5_000) { started.await() } as LegacyTextInputMethodRequest
        assertSame(created, request)
        assertSame(request, host.currentRequest)
        assertSame(view, request.view)

        // API 35 supports stylus handwriting: after a frame the pump collects the trigger into the input-method manager.
        val trigger = host.stylusHandwritingTrigger()!!
        // Emitting before the pump subscribes would reach no collector, so the test waits for a
        // subscriber first.
        withTimeout(5_000) { while (trigger.subscriptionCount.value == 0) yield() }
        trigger.emit(Unit)
        val imm = shadowOf(context.getSystemService(InputMethodManager::class.java))
        // The handwriting start arrives asynchronously, so the test polls until the shadow manager
        // records the view.
        withTimeout(5_000) { while (imm.stylusHandwritingViews.isEmpty()) yield() }
        assertEquals(listOf(view), imm.stylusHandwritingViews)

        // Cancelling and joining the job must clear the published request.
        input.cancelAndJoin()
        assertNull(host.currentRequest)
    }

    @Test
    fun localToScreenUsesTheNodesCoordinatesOnlyWhileAttached() {
        val shown = mutableStateOf(true)
        var coordinates: LayoutCoordinates? = null
        compose.setContent {
            if (shown.value) Box(Modifier.offset(10.dp, 20.dp).size(5.dp).onGloballyPositioned { coordinates = it })
        }
        compose.waitForIdle()
        // The Box's coordinates are set on the node by hand, as attaching the node would set them.
        val node = LegacyAdaptingPlatformTextInputModifierNode().apply { layoutCoordinates.value = coordinates }
        val matrix = Matrix()
        LocalToScreenAdapter(node)(matrix)
        assertEquals(coordinates!!.localToScreen(Offset.Zero), matrix.map(Offset.Zero))

        shown.value = false
        compose.waitForIdle()
        val untouched = Matrix()
        // Once the Box leaves composition its coordinates are detached, so the adapter leaves the
        // matrix as identity and the origin maps to itself.
        LocalToScreenAdapter(node)(untouched)
        assertEquals(Offset.Zero, untouched.map(Offset.Zero))
    }
}
