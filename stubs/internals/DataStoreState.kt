// Stand-ins for androidx.datastore-core's internal state types, as DuelEventHandler kinds 5 and 6 use them: State
// (a0_2) with Data (c_2, its value b), ReadException (T_2, its error b), Final (Q_2) and UnInitialized (d0_2); and
// DataStoreImpl (P_2) with its in-memory cache (g, currentState r()) and readDataAndUpdateCache (b).
package r1

sealed class a0_2

class c_2(val b: Any?) : a0_2()

class T_2(val b: Throwable) : a0_2()

class Q_2(val b: Throwable) : a0_2()

object d0_2 : a0_2()

/** A store read by [read]; b(requireLock) reads it again into the cache (the lock is the library's own concern). */
class P_2(private val read: suspend () -> Any?) {
    val g = Cache()

    suspend fun b(requireLock: Boolean) {
        g.state = try { c_2(read()) } catch (e: Exception) { T_2(e) }
    }

    class Cache {
        var state: a0_2 = d0_2
        fun r(): a0_2 = state
    }
}
