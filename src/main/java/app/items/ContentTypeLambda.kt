package app.items

/** The content type of a lazy-list item at an index of [items]: null, the type of lists that give none. */
class ContentTypeLambda(
    val items: List<*>,
    val kind: Int,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
