/*
 * Builds a coroutine block that makes itself the latest session, cancelling and awaiting any
 * earlier session's job before running block on the selected value.
 */
package Z

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job

fun withSessionCancellingPrevious(
    selector: (CoroutineScope) -> Any?,
    latestSelectedValue: AtomicReference<Session?>,
    block: suspend (Any?) -> Any?,
): suspend CoroutineScope.() -> Any? = {
    val selectedValue = Session(coroutineContext.job, selector(this))
    // Cancel the previous run and wait for it before starting this one
    latestSelectedValue.getAndSet(selectedValue)?.job?.cancelAndJoin()
    try {
        block(selectedValue.value)
    } finally {
        // Clears the slot only if no newer session has replaced this one.
        latestSelectedValue.compareAndSet(selectedValue, null)
    }
}
