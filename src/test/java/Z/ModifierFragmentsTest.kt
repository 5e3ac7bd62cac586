package Z

import androidx.compose.ui.CombinedModifier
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
        val ours = k_2(k_2(a, b), c)
        val library = a.then(b).then(c)
        assertEquals("[a, b, c]", ours.toString())
        assertEquals(library.toString(), ours.toString())
        assertEquals(listOf(a, b, c), ours.foldIn(emptyList<Modifier.Element>()) { acc, e -> acc + e })
        assertEquals(listOf(a, b, c), ours.foldOut(emptyList<Modifier.Element>()) { e, acc -> listOf(e) + acc })
        assertEquals(CombinedModifier(a, b).hashCode(), k_2(a, b).hashCode())
        assertEquals(k_2(a, b), k_2(a, b))
        assertNotEquals(k_2(a, b), k_2(b, a))
        assertEquals("a", j_2.a("", a))
        assertEquals("a, b", j_2.a("a", b))
    }

    @Test
    fun theMaterializeFilterFindsComposedElements() {
        val composed = l_2 { this }
        assertTrue(k_2(a, b).all(m_2.a))
        assertFalse(k_2(a, composed).all(m_2.a))
        assertTrue(k_2(composed, a).any { it === a })
        assertFalse(k_2(a, b).any { it === c })
    }

    @Test
    fun aNewSessionCancelsAndJoinsThePreviousOne() = runBlocking {
        val latest = AtomicReference<s_2?>(null)
        val seen = mutableListOf<Any?>()
        val first = launch(start = CoroutineStart.UNDISPATCHED) {
            coroutineScope(t_2({ "one" }, latest) { value -> seen += value; awaitCancellation() })
        }
        assertEquals("one", latest.get()!!.b)
        val result = coroutineScope(t_2({ "two" }, latest) { value -> seen += value; "done $value" })
        assertEquals("done two", result)
        assertTrue(first.isCancelled && first.isCompleted)
        assertEquals(listOf("one", "two"), seen)
        assertNull(latest.get())
    }
}
