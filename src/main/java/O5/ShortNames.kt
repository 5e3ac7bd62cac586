// Short name of okhttp's duration check that app/graph's container code uses (see map/g6.md).
package O5

import java.util.concurrent.TimeUnit

object b_2 {
    /** A timeout in whole milliseconds: not negative, not above Int.MAX_VALUE, and not rounded down to 0. */
    @JvmStatic
    fun b(duration: Long, unit: TimeUnit): Int {
        require(duration >= 0L) { "timeout < 0" }
        val millis = unit.toMillis(duration)
        require(millis <= Integer.MAX_VALUE) { "timeout too large." }
        require(millis != 0L || duration <= 0L) { "timeout too small." }
        return millis.toInt()
    }
}
