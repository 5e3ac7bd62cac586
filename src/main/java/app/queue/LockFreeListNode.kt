/*
 * Doubly linked node whose next and prev links are changed atomically through field updaters, so a
 * node can unlink itself without locks. remove walks back past removed predecessors and forward
 * past removed successors. It then points the successor's prev and the predecessor's next at each
 * other, retrying when either neighbour is removed meanwhile. A next equal to ListSentinel.REMOVED
 * reads as null.
 */
package app.queue

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class LockFreeListNode(prev: LockFreeListNode?) {
    // Accessed through the updaters by field name
    @Volatile
    private var `_next$volatile`: Any? = null
    @Volatile
    private var `_prev$volatile`: Any? = prev

    companion object {
        /**
         * The field names must match the private volatile properties exactly, or newUpdater throws
         * when the companion is initialised.
         */
        @JvmField
        val NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeListNode::class.java, Any::class.java, "_next\$volatile")
        @JvmField
        val PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeListNode::class.java, Any::class.java, "_prev\$volatile")
    }
    fun getNext(): LockFreeListNode? {
        val next = NEXT_UPDATER.get(this@LockFreeListNode)
        return if (next === ListSentinel.REMOVED) null else next as LockFreeListNode?
    }
    abstract fun isRemoved() : Boolean

    /** Remove self from the list. */
    fun remove() {
        // A node whose next is null or REMOVED is left untouched.
        if (getNext() == null) return
        outer@ while (true) {
            // Skip removed predecessors.
            var prevNode = PREV_UPDATER.get(this) as LockFreeListNode?
            while (prevNode != null && prevNode.isRemoved())
                prevNode = PREV_UPDATER.get(prevNode) as LockFreeListNode?

            // Skip removed successors, stopping at the last node.
            var nextNext = getNext()!!
            while (nextNext.isRemoved())
                // The walk stops at the last node even if that node is removed, because its
                // getNext returns null.
                nextNext = nextNext.getNext() ?: break

            // Link the live neighbours to each other.
            while (true) {
                val oldPrev = PREV_UPDATER.get(nextNext)
                // A successor whose prev is null keeps null rather than gaining a predecessor.
                val newPrev = if(oldPrev == null) null else prevNode
                do {
                    // A failed CAS retries only while prev still reads oldPrev. Once prev changes,
                    // the enclosing loop reloads it.
                    if (PREV_UPDATER.compareAndSet(nextNext, oldPrev, newPrev)) {
                        if (prevNode != null)
                            NEXT_UPDATER.set(prevNode, nextNext)

                        // Retry if a neighbour got removed meanwhile.
                        if (nextNext.isRemoved() && nextNext.getNext() != null || prevNode != null && prevNode.isRemoved()) {
                            continue@outer
                        }
                        return
                    }
                } while (PREV_UPDATER.get(nextNext) === oldPrev)
            }
        }
    }
    fun clearPrev() {
        PREV_UPDATER.set(this,null)
    }
}
