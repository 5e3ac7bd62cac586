package app.queue

import D5.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class FoldOperation(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?,Any?) -> Any? {
    companion object {
        @JvmField
        val COUNT = FoldOperation(2, 0)
        @JvmField
        val FIND_FIRST = FoldOperation(2, 1)
        @JvmField
        val KEEP_LAST = FoldOperation(2, 2)
    }
    override fun invoke(acc: Any?,next: Any?) : Any? {
        return when(kind) {
            // Counts matching elements; a zero count yields the element itself.
            0 -> {
                val element = next as CoroutineContext.Element
                var totalValue = acc
                if(element is ThreadContextElement) {
                    // For example, acc 3 gives 4, and a non-Int acc counts as 1, giving 2.
                    val count = acc as? Int ?: 1
                    totalValue = if (count == 0) element else count + 1
                }
                totalValue
            }
            // Keeps the first matching element.
            1 -> {
                val element: CoroutineContext.Element = next as CoroutineContext.Element
                // Once a match is held, later elements are ignored; a non-null acc that is not
                // ThreadContextElement throws.
                val nextResult = acc as ThreadContextElement?
                if (nextResult == null) element as? ThreadContextElement else nextResult
            }
            // Appends each thread-context element's updated thread context to the state.
            else -> {
                // These casts only check types; a mismatched acc or element throws
                // ClassCastException.
                acc as ThreadState
                next as CoroutineContext.Element
                acc.also { if (next is ThreadContextElement) acc.append(next, next.updateThreadContext(acc.context)) }
            }
        }
    }
}
