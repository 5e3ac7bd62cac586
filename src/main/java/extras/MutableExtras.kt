package extras

/** [Extras] whose values can be added via [set]; starts as a copy of [initialExtras]. */
class MutableExtras(
    initialExtras: Extras = EmptyExtras
) : Extras() {
    init {
        map.putAll(initialExtras.map)
    }

    override operator fun <T> get(key: ExtrasKey<T>): Any? = map[key]
    /**
     * Setting a key that is already present replaces its earlier value.
     */
    operator fun <T> set(key: ExtrasKey<T>, t: T) { map[key] = t }
}
