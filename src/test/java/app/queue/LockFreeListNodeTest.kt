/*
 * Builds short chains of LockFreeListNode, with prev set by the constructor and next set through
 * NEXT_UPDATER, then checks how remove() relinks them. Removing c while b is also removed joins a
 * and d in both directions. A removed tail stays linked. A cleared prev stays null. A next holding
 * ListSentinel.REMOVED reads as null.
 */
package app.queue

import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class LockFreeListNodeTest {
    /**
     * removed is a plain flag, so a test marks a node removed before calling remove().
     */
    class Node(prev: Node?, var removed: Boolean = false) : LockFreeListNode(prev) {
        override fun isRemoved() = removed
    }

    private fun chain(size: Int): List<Node> {
        val nodes = ArrayList<Node>()
        repeat(size) { nodes += Node(nodes.lastOrNull()) }
        nodes.zipWithNext { a, b -> LockFreeListNode.NEXT_UPDATER.set(a, b) }
        return nodes
    }

    @Test
    fun removeLinksTheLiveNeighbours() {
        val (a, b, c, d) = chain(4)
        b.removed = true
        c.removed = true
        c.remove()
        assertSame(d, a.getNext())
        assertSame(a, LockFreeListNode.PREV_UPDATER.get(d))
    }

    @Test
    fun theTailStaysAndAClearedPrevStaysNull() {
        val (a, b) = chain(2)
        b.removed = true
        b.remove()
        // b is the tail, so a still points to it after the removal.
        assertSame(b, a.getNext())

        b.clearPrev()
        a.removed = true
        a.remove()
        assertNull(LockFreeListNode.PREV_UPDATER.get(b))

        LockFreeListNode.NEXT_UPDATER.set(b, ListSentinel.REMOVED)
        assertNull(b.getNext())
    }
}
