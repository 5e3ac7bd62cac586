package Z

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job

/**
 * Each new run cancels the previous one and waits for it to end, so only the newest block keeps
 * running.
 */
fun t_2(
    selector: (CoroutineScope) -> Any?,
    latestSelectedValue: AtomicReference<s_2?>,
    block: suspend (Any?) -> Any?,
): suspend CoroutineScope.() -> Any? = {
    val selectedValue = s_2(coroutineContext.job, selector(this))
    // Cancel the previous run and wait for it before starting this one
    latestSelectedValue.getAndSet(selectedValue)?.a?.cancelAndJoin()
    try {
        block(selectedValue.b)
    } finally {
        // Clears the slot only if no newer run has replaced it.
        latestSelectedValue.compareAndSet(selectedValue, null)
    }
}
