/*
 * One class implements many listener and function interfaces, and target holds whatever object a
 * path casts and works on. Only onTaskComplete and runCritical branch on kind. Those paths release
 * a wakeful intent, complete a bind request, cancel a scheduled future, read or clear event-store
 * tables inside SQLite transactions, or reschedule work. apply records dropped-event counts from a
 * cursor, and both create methods return target. onResult forwards to a function held in a State,
 * and thenTask turns a finished task's bundle into a registration string. Each path casts target
 * unchecked, so a target of the wrong type throws ClassCastException.
 */
package app.messaging

import E2.Preconditions

import Y3.WakeLockHolder
import Y3.BindRequest
import Y3.MergedBuilder

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log

import androidx.compose.runtime.State

import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest

import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledFuture

/**
 * Shared callback object; which work each entry point does depends on [kind].
 */
class TaskHandler : G3.CompiledComponentFactory, g3.CompleteListener, g3.TaskContinuation, e.ResultCallback, EventListener.Factory, r2.CriticalSection, q2.StoreFunction {
    /**
     * The no-argument constructor sets 1, which falls to the else branch in both onTaskComplete
     * and runCritical.
     */
    val kind: Int
    val target: Any?

    constructor() {
        kind = 1
        target = N5.EventListeners.NONE
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 4 releases a wakeful intent and kind 5 completes a bind request with null. Any other
     * kind cancels a scheduled future without interrupting it. The finished task itself is never
     * inspected.
     */
    override fun onTaskComplete(task: g3.CompletedTask) {
        when (kind) {
            4 -> WakeLockHolder.completeWakefulIntent(target as Intent)
            5 -> (target as BindRequest).taskCompletionSource.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Each cursor row is (dropped count, transport name) and is recorded as dropped for
     * MESSAGE_TOO_OLD. Kind 11 passes a TaskHandler of kind 14 for this, and the result is always
     * null.
     */
    override fun apply(o: Any?): Any? {
        val cursor = o as Cursor
        val store = target as q2.SQLiteEventStore
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val transportName = cursor.getString(1)
            store.recordLogEventDropped(count, m2.Reason.MESSAGE_TOO_OLD, transportName)
        }
        return null
    }

    override fun create(container: G0.ComponentContainerCalls): Any? {
        return target
    }

    override fun create(request: ImageRequest): EventListener {
        return target as EventListener
    }

    /**
     * The State is read at call time, so the result goes to whatever function it holds when the
     * result arrives.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResult(o: Any?) {
        ((target as State<*>).value as (Any?) -> Any?).invoke(o)
    }

    override fun runCritical(): Any? {
        val target = this.target
        return when (kind) {
            // Kind 10 reads every dropped-event row inside a transaction and lets the cursor
            // function collect the rows into the builder and the map. The transaction is marked
            // successful only if that read returns.
            10 -> {
                val store = target as q2.SQLiteEventStore
                m2.ClientMetricsHolder.DEFAULT
                val metricsBuilder = MergedBuilder(13)
                val droppedBySource = HashMap<Any?, Any?>()
                val database = store.getDb()
                database.beginTransaction()
                try {
                    val metrics = q2.SQLiteEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        Y3.ClientMetricsCursorFunction(store, droppedBySource, metricsBuilder, 4)
                    ) as m2.ClientMetricsHolder
                    database.setTransactionSuccessful()
                    metrics
                } finally {
                    database.endTransaction()
                }
            }
            11 -> {
                val store = target as q2.SQLiteEventStore
                // With a clock value of 10,000 and eventCleanUpAge of 3,000, rows stamped below 7,000 are
                // affected.
                val cutoff = store.wallClock.getTime() - (store.config as q2.EventStoreConfig).eventCleanUpAge
                val database = store.getDb()
                database.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    // Per-transport counts are recorded before the delete, with the same cutoff
                    // and in the same transaction, so the recorded drops match the rows removed.
                    q2.SQLiteEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        ),
                        TaskHandler(store, 14)
                    )
                    // delete returns the number of rows removed, which becomes the result of
                    // runCritical.
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    deleted
                } finally {
                    // If setTransactionSuccessful was never reached, endTransaction rolls back, so
                    // a failure keeps the old rows and writes no drop records.
                    database.endTransaction()
                }
            }
            // Kind 12 clears all dropped-event counts and stamps the current wall-clock time as
            // the last metrics upload, in one transaction so that neither happens alone.
            12 -> {
                val store = (target as p2.Uploader).clientHealthMetricsStore as q2.SQLiteEventStore
                val database = store.getDb()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.getTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
            else -> {
                // Any other kind fetches transport contexts through the event store in a
                // transaction and schedules work for each one.
                val scheduler = target as p2.WorkInitializer
                @Suppress("UNCHECKED_CAST")
                for (item in (scheduler.store as q2.SQLiteEventStore).inTransaction(m3.EventStoreFunctions(3)) as Iterable<j2.TransportContext>) {
                    (scheduler.workScheduler as p2.WorkSchedulerCalls).schedule(item, 1, false)
                }
                null
            }
        }
    }

    /**
     * Under the snapshot lock, builds a new apply-observer list without the first entry equal to
     * target and assigns it, leaving the previous list object unchanged.
     */
    fun removeApplyObserver() {
        val observer = target as Function2<*, *, *>
        synchronized(X.SnapshotGlobals.lock) {
            val observers = X.SnapshotGlobals.applyObservers as Iterable<*>
            // Presizes the list to the current size when it is known; otherwise 10 is only a
            // starting capacity.
            val remaining = ArrayList<Any?>(if (observers is Collection<*>) observers.size else 10)
            // Only the first registration of this observer is dropped.
            var removed = false
            for (o in observers) {
                var keep = true
                if (!removed && o == observer) {
                    removed = true
                    keep = false
                }
                if (keep) {
                    remaining.add(o)
                }
            }
            X.SnapshotGlobals.applyObservers = remaining
        }
    }

    @Throws(IOException::class)
    override fun thenTask(task: g3.CompletedTask): Any? {
        // The task's state and outcome are read while holding its lock.
        val result = synchronized(task.lock) {
            Preconditions.checkState("Task is not yet complete", task.isComplete)
            if (task.isCanceled) {
                throw CancellationException("Task is already canceled.")
            }
            // Cancellation is checked first. An IOException from the task is rethrown as it is,
            // and any other failure is wrapped in RuntimeExecutionException.
            if (IOException::class.java.isInstance(task.exception)) {
                throw IOException::class.java.cast(task.exception)
            }
            val exception = task.exception
            if (exception != null) {
                throw g3.RuntimeExecutionException(exception)
            }
            task.result
        }
        // A null result is reported as SERVICE_NOT_AVAILABLE.
        val bundle = result as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // registration_id is used when present, otherwise the unregistered value. The error key is
        // checked only when both are missing.
        var string = bundle.getString("registration_id")
        if (string == null) {
            string = bundle.getString("unregistered")
            if (string == null) {
                val error = bundle.getString("error")
                // The error RST maps to INSTANCE_ID_RESET, and any other error string becomes the
                // exception message.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // A bundle with none of the known keys is logged with a stack trace and then
                // reported as SERVICE_NOT_AVAILABLE.
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }
}
