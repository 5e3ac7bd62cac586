/*
 * Checks CombinedModifier against the Compose library's own CombinedModifier and Modifier.then on
 * printing, folding, equality and hashing. It also checks that NotComposedFilter and any find
 * ComposedModifier elements anywhere in a chain. Last, it checks withSessionCancellingPrevious,
 * where sessions share an AtomicReference to the running one. A new session cancels and joins the
 * previous one before its block runs. El gives each element a name, so printed chains can be
 * compared as strings.
 */
package Z

import androidx.compose.ui.Modifier
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ModifierFragmentsTest {
    private class El(val name: String) : Modifier.Element {
        override fun toString() = name
    }

    private val a = El("a")
    private val b = El("b")
    private val c = El("c")

    @Test
    fun aCombinedModifierFoldsAndPrintsLikeComposes() {
        // Nested to the left, as (a, b) then c, which is the shape a.then(b).then(c) builds; the
        // printed form and both fold orders must match the library's.
        val ours = CombinedModifier(CombinedModifier(a, b), c)
        val library = a.then(b).then(c)
        assertEquals("[a, b, c]", ours.toString())
        assertEquals(library.toString(), ours.toString())
        assertEquals(listOf(a, b, c), ours.foldIn(emptyList<Modifier.Element>()) { acc, e -> acc + e })
        // foldOut visits from the right, c first, so prepending each element rebuilds [a, b, c]: c
        // gives [c], then b gives [b, c], then a gives [a, b, c].
        assertEquals(listOf(a, b, c), ours.foldOut(emptyList<Modifier.Element>()) { e, acc -> listOf(e) + acc })
        assertEquals(androidx.compose.ui.CombinedModifier(a, b).hashCode(), CombinedModifier(a, b).hashCode())
        assertEquals(CombinedModifier(a, b), CombinedModifier(a, b))
        assertNotEquals(CombinedModifier(a, b), CombinedModifier(b, a))
        // The fold adds ", " only between items: an empty accumulator yields the bare name.
        assertEquals("a", ToStringFold.operation("", a))
        assertEquals("a, b", ToStringFold.operation("a", b))
    }

    @Test
    fun theMaterializeFilterFindsComposedElements() {
        val composed = ComposedModifier { this }
        assertTrue(CombinedModifier(a, b).all(NotComposedFilter.predicate))
        // One ComposedModifier anywhere in the chain makes all with the filter false, whatever its
        // position.
        assertFalse(CombinedModifier(a, composed).all(NotComposedFilter.predicate))
        assertTrue(CombinedModifier(composed, a).any { it === a })
        assertFalse(CombinedModifier(a, b).any { it === c })
    }

    @Test
    fun aNewSessionCancelsAndJoinsThePreviousOne() = runBlocking {
        val latest = AtomicReference<Session?>(null)
        val seen = mutableListOf<Any?>()
        // UNDISPATCHED runs the first session up to awaitCancellation before launch returns, so
        // latest already holds the "one" session when the next line reads it.
        val first = launch(start = CoroutineStart.UNDISPATCHED) {
            coroutineScope(withSessionCancellingPrevious({ "one" }, latest) { value -> seen += value; awaitCancellation() })
        }
        assertEquals("one", latest.get()!!.value)
        // Runs in this coroutine, so the assertions below see the first job already cancelled and
        // completed, both values recorded in order, and the shared reference back to null.
        val result = coroutineScope(withSessionCancellingPrevious({ "two" }, latest) { value -> seen += value; "done $value" })
        assertEquals("done two", result)
        assertTrue(first.isCancelled && first.isCompleted)
        assertEquals(listOf("one", "two"), seen)
        assertNull(latest.get())
    }
}
