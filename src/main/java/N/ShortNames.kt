// Short names of the Compose runtime that recovered files use (see map/g4.md, map/g5.md).
package N

typealias Composer = androidx.compose.runtime.Composer

/** R8's merge of runtime top-level functions; Y is updateChangedFlags (PublishedApi-internal), computed the same way. */
object d_2 {
    private const val LOW = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val HIGH = LOW shl 1

    fun Y(flags: Int): Int {
        val low = flags and LOW
        val high = flags and HIGH
        return (flags and (LOW or HIGH).inv()) or (low or (high shr 1)) or ((low shl 1) and high)
    }
}
