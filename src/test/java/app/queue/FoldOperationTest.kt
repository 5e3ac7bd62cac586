/*
 * Folds a context holding a CoroutineName and two ThreadLocal elements with each FoldOperation.
 * COUNT counts only the thread-context elements, so the result is 2. FIND_FIRST returns the first
 * of them. KEEP_LAST, fed a ThreadState sized 2, installs "A" and "B" on the current thread and
 * saves the prior values "old" and null.
 */
package app.queue

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.asContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class FoldOperationTest {
    private val first = ThreadLocal<String?>()
    private val second = ThreadLocal<String?>()
    private val one = first.asContextElement("A")
    private val context = CoroutineName("x") + one + second.asContextElement("B")

    @Test
    fun countFindAndUpdateTheThreadContextElements() {
        assertEquals(2, context.fold<Any?>(0, FoldOperation.COUNT))
        assertSame(one, context.fold<Any?>(null, FoldOperation.FIND_FIRST))

        first.set("old")
        val state = ThreadState(context, 2)
        assertSame(state, context.fold<Any?>(state, FoldOperation.KEEP_LAST))
        assertEquals("A", first.get())
        assertEquals("B", second.get())
        assertEquals(listOf("old", null), state.values.toList())
    }

    @Test
    fun aSingleElementCountsAsItself() {
        // With exactly one such element, COUNT yields the element itself rather than 1.
        assertSame(one, (CoroutineName("x") + one).fold<Any?>(0, FoldOperation.COUNT))
        // Without thread-context elements, the initial 0 comes back unchanged.
        assertEquals(0, CoroutineName("x").fold<Any?>(0, FoldOperation.COUNT))
        assertEquals(null, CoroutineName("x").fold<Any?>(null, FoldOperation.FIND_FIRST))
    }
}
