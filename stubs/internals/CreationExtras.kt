// Stand-in for lifecycle-viewmodel's CreationExtras as extras/* (its Empty and MutableCreationExtras) use it: the
// library keeps its map internal. The keys are the library's CreationExtras.Key (extras.ExtrasKey).
package extras

abstract class Extras {
    val map: MutableMap<ExtrasKey<*>, Any?> = mutableMapOf()

    abstract operator fun <T> get(key: ExtrasKey<T>): Any?
}
