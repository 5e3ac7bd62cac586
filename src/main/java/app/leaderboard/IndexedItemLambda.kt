package app.leaderboard

/** Applies [block] to the item at the given index of [items]. */
class IndexedItemLambda(
    val block: (Any?) -> Any,
    val items: List<Any?>,
    val type: Int,
) : (Int) -> Any {
    /** Over a merged key lambda (app.graph.MappingFunction), as ItemKeyLambda reads its keys. */
    constructor(block: app.graph.MappingFunction, items: List<Any?>, type: Int) : this(ItemKeyLambda(block.kind), items, type)

    /**
     * An index outside items throws IndexOutOfBoundsException before block runs.
     */
    override operator fun invoke(index: Int): Any {
        return block(items[index])
    }

}
