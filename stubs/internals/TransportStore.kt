// Stand-ins for datatransport's SQLiteEventStore as the merged app.messaging.TaskHandler calls it (the library keeps
// these members private or package-private): the store over its database (its wall clock, its config,
// recordLogEventDropped, inTransaction, tryWithCursor, and the private getTimeWindow / getGlobalMetrics that
// loadClientMetrics reads); EventStoreConfig; StoreFunction is SQLiteEventStore.Function.
package q2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow
import com.google.android.datatransport.runtime.time.Clock

fun interface StoreFunction {
    fun apply(o: Any?): Any?
}

class EventStoreConfig(@JvmField val eventCleanUpAge: Long, @JvmField val maxStorageSizeInBytes: Long)

class SQLiteEventStore(private val db: SQLiteDatabase, clock: Clock, @JvmField val config: Any, val packageName: String) {
    @JvmField
    val wallClock = WallClock(clock)

    class WallClock(private val clock: Clock) {
        fun getTime(): Long = clock.time
    }

    fun getDb(): SQLiteDatabase = db

    fun inTransaction(fn: StoreFunction): Any? {
        db.beginTransaction()
        try {
            val result = fn.apply(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /** Adds [count] drops of [reason] to [logSource]'s row, creating it when missing. */
    fun recordLogEventDropped(count: Int, reason: LogEventDropped.Reason, logSource: String) {
        inTransaction {
            val args = arrayOf(logSource, reason.number.toString())
            val exists = tryWithCursor(db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args)) {
                (it as Cursor).count > 0
            } as Boolean
            if (exists) {
                db.execSQL(
                    "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    arrayOf(count.toLong(), logSource, reason.number.toString()),
                )
            } else {
                db.execSQL(
                    "INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                    arrayOf(logSource, reason.number, count.toLong()),
                )
            }
            null
        }
    }

    /** From the last metrics upload to now. */
    fun timeWindow(): TimeWindow {
        val now = wallClock.getTime()
        return inTransaction { db ->
            tryWithCursor((db as SQLiteDatabase).rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf())) {
                val cursor = it as Cursor
                cursor.moveToNext()
                TimeWindow.newBuilder().setStartMs(cursor.getLong(0)).setEndMs(now).build()
            }
        } as TimeWindow
    }

    /** The database's size against the configured maximum. */
    fun globalMetrics(): GlobalMetrics {
        val size = db.pageSize * (tryWithCursor(db.rawQuery("PRAGMA page_count", arrayOf())) {
            (it as Cursor).moveToNext()
            it.getLong(0)
        } as Long)
        val storage = StorageMetrics.newBuilder().setCurrentCacheSizeBytes(size).setMaxCacheSizeBytes((config as EventStoreConfig).maxStorageSizeInBytes).build()
        return GlobalMetrics.newBuilder().setStorageMetrics(storage).build()
    }

    companion object {
        @JvmStatic
        fun tryWithCursor(cursor: Cursor, fn: StoreFunction): Any? = try {
            fn.apply(cursor)
        } finally {
            cursor.close()
        }
    }
}
