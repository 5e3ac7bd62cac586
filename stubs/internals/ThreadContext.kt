// Stand-ins for kotlinx-coroutines internals that app/queue uses: ThreadState (the context being entered and, per
// ThreadContextElement appended, the element and the old thread value its updateThreadContext returned) and the CLOSED symbol that marks a node's next as closed (ListSentinel.REMOVED).
package app.queue

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadState(val context: CoroutineContext, n: Int) {
    val values = arrayOfNulls<Any>(n)
    val elements = arrayOfNulls<ThreadContextElement<*>>(n)
    private var i = 0

    fun append(element: ThreadContextElement<*>, value: Any?) {
        values[i] = value
        elements[i++] = element
    }
}

object ListSentinel {
    @JvmField
    val REMOVED: Any = object {
        override fun toString() = "CLOSED"
    }
}
