// Stand-ins for androidx.datastore-core's internal state types, as DuelEventHandler kinds 5 and 6 use them: State
// with Data (its value), ReadException (its error), Final and UnInitialized; and DataStoreImpl with its in-memory
// cache (inMemoryCache, currentState()) and readDataAndUpdateCache.
package r1

sealed class State

class Data(val value: Any?) : State()

class ReadException(val readException: Throwable) : State()

class Final(val finalException: Throwable) : State()

object UnInitialized : State()

/** A store read by [read]; readDataAndUpdateCache reads it again into the cache (the lock is the library's own concern). */
class DataStoreImpl(private val read: suspend () -> Any?) {
    val inMemoryCache = Cache()

    suspend fun readDataAndUpdateCache(requireLock: Boolean) {
        inMemoryCache.state = try { Data(read()) } catch (e: Exception) { ReadException(e) }
    }

    class Cache {
        var state: State = UnInitialized
        fun currentState(): State = state
    }
}
