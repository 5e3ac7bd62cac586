// Stand-in for kotlin-stdlib's internal kotlin.collections.builders.ListBuilder (what buildList fills): a mutable
// list that build() makes read-only. Only the members UiHelpers.kt's finishListBuilder calls.
package stubs.stdlib

class ListBuilder<E>(initialCapacity: Int = 10) : AbstractMutableList<E>(), RandomAccess {
    private val items = ArrayList<E>(initialCapacity)
    var isReadOnly = false

    val length: Int get() = items.size
    override val size: Int get() = items.size

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    override fun get(index: Int): E = items[index]
    override fun set(index: Int, element: E): E { checkIsMutable(); return items.set(index, element) }
    override fun add(index: Int, element: E) { checkIsMutable(); items.add(index, element) }
    override fun removeAt(index: Int): E { checkIsMutable(); return items.removeAt(index) }

    companion object {
        /** The shared empty, read-only list that an empty builder builds. */
        val Empty = ListBuilder<Nothing>(0).also { it.isReadOnly = true }
    }
}
