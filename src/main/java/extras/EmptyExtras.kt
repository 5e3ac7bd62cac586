package extras

/** default Extra values (no extras). */
object EmptyExtras : Extras() {
    /**
     * Every key yields null, so no extra is ever present.
     */
    override operator fun <T> get(key: ExtrasKey<T>): Any? = null
}
