/*
 * Exercises TaskHandler, which the tests build from a target object and an integer selector and
 * then call through several interfaces. These are then, onComplete, create, onActivityResult,
 * removeApplyObserver and execute. The selector picks the behaviour: 0 reads an RPC response and
 * also returns the stored value from create, 2 returns a listener, 3 forwards to a callback held
 * in state, 4 to 6 act on completion, and 10 to 13 drive an event store on an in-memory SQLite
 * database. Each test checks outcomes on the objects handed in rather than on TaskHandler itself.
 */
package app.messaging

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.PowerManager
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import coil.EventListener
import coil.request.ImageRequest
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.ComponentContainer
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskHandlerTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Wraps a Bundle of the given string pairs in an already completed Task.
     */
    private fun response(vararg pairs: Pair<String, String>): Task<Any?> =
        Tasks.forResult(Bundle().apply { pairs.forEach { (k, v) -> putString(k, v) } })

    /**
     * Returns the thrown exception as "SimpleName: message". fail() throws AssertionError, an
     * Error, so it escapes this catch and fails the test if then returns normally.
     */
    private fun failureOf(task: Task<Any?>): String = try {
        TaskHandler(null, 0).then(task)
        fail()
        ""
    } catch (e: Exception) {
        "${e.javaClass.simpleName}: ${e.message}"
    }

    @Test
    fun theRpcResponseGivesTheTokenOrItsError() {
        // A registration_id takes precedence over unregistered when both are present.
        assertEquals("tok", TaskHandler(null, 0).then(response("registration_id" to "tok", "unregistered" to "x")))
        assertEquals("app", TaskHandler(null, 0).then(response("unregistered" to "app")))
        // The error code "RST" maps to INSTANCE_ID_RESET, while other codes such as TOO_MANY pass
        // through as the message.
        assertEquals("IOException: INSTANCE_ID_RESET", failureOf(response("error" to "RST")))
        assertEquals("IOException: TOO_MANY", failureOf(response("error" to "TOO_MANY")))
        // An empty bundle and a null result both give SERVICE_NOT_AVAILABLE.
        assertEquals("IOException: SERVICE_NOT_AVAILABLE", failureOf(response()))
        assertEquals("IOException: SERVICE_NOT_AVAILABLE", failureOf(Tasks.forResult(null)))
        // An IOException from the task passes through unchanged. Any other exception surfaces as
        // RuntimeExecutionException, as Task.getResult throws it.
        assertEquals("IOException: gone", failureOf(Tasks.forException(IOException("gone"))))
        assertTrue(failureOf(Tasks.forException(IllegalStateException("x"))).startsWith(RuntimeExecutionException::class.java.simpleName))
        assertEquals("CancellationException: Task is already canceled.", failureOf(Tasks.forCanceled()))
        assertEquals("IllegalStateException: Task is not yet complete", failureOf(TaskCompletionSource<Any?>().task))
    }

    @Test
    fun completionListenersFactoriesAndCallbacks() {
        // The lock is held before the call so that its release can be observed.
        val wakeLock = context.getSystemService(PowerManager::class.java)!!.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "t")
        wakeLock.acquire()
        Y3.WakeLockHolder.wakeLock = wakeLock
        val intent = Intent().putExtra(Y3.WakeLockHolder.EXTRA_WAKEFUL_INTENT, true)
        // Selector 4 releases the held wake lock and sets the wakeful extra to false.
        TaskHandler(intent, 4).onComplete(Tasks.forResult(null))
        assertFalse(wakeLock.isHeld)
        assertFalse(intent.getBooleanExtra(Y3.WakeLockHolder.EXTRA_WAKEFUL_INTENT, true))

        val bind = Y3.BindRequest(Intent())
        // Selector 5 completes the bind request's task.
        TaskHandler(bind, 5).onComplete(Tasks.forResult(null))
        assertTrue(bind.taskCompletionSource.task.isComplete)

        // A timeout an hour away, which can only end early by being cancelled.
        val timeout = Executors.newSingleThreadScheduledExecutor().schedule({}, 1, TimeUnit.HOURS)
        TaskHandler(timeout, 6).onComplete(Tasks.forResult(null))
        assertTrue(timeout.isCancelled)

        // Every lookup throws, so a successful create shows that selector 0 returns the stored
        // value without using the container.
        val container = object : ComponentContainer {
            override fun <T> getProvider(q: com.google.firebase.components.Qualified<T>) = throw UnsupportedOperationException()
            override fun <T> getDeferred(q: com.google.firebase.components.Qualified<T>) = throw UnsupportedOperationException()
            override fun <T> setOfProvider(q: com.google.firebase.components.Qualified<T>) = throw UnsupportedOperationException()
        }
        assertEquals("value", TaskHandler("value", 0).create(container))

        val request = ImageRequest.Builder(context).data("x").build()
        // With no arguments, create gives EventListener.NONE.
        assertSame(EventListener.NONE, TaskHandler().create(request))
        val listener = object : EventListener {}
        assertSame(listener, TaskHandler(listener, 2).create(request))

        val seen = ArrayList<Any?>()
        // The callback is read from the state on each call, so the second result goes to the
        // replaced lambda.
        val onResult = mutableStateOf<(Any?) -> Any?>({ seen += "first:$it" })
        val callback = TaskHandler(onResult, 3)
        callback.onActivityResult(1)
        onResult.value = { seen += "second:$it" }
        callback.onActivityResult(2)
        assertEquals(listOf("first:1", "second:2"), seen)
    }

    @Test
    fun disposingAnApplyObserverDropsItsFirstRegistration() {
        val a: (Any, Any) -> Unit = { _, _ -> }
        val b: (Any, Any) -> Unit = { _, _ -> }
        // a is registered twice. Only its first entry is removed, leaving [b, a].
        X.SnapshotGlobals.applyObservers = listOf(a, b, a)
        TaskHandler(a, 0).removeApplyObserver()
        assertEquals(listOf(b, a), X.SnapshotGlobals.applyObservers)
    }

    @Test
    fun theEventStoreKindsCleanUpCountAndSchedule() {
        val db = SQLiteDatabase.create(null)
        listOf(
            "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER, transport_name TEXT, timestamp_ms INTEGER)",
            "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)",
            "CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count BIGINT)",
            "CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT)",
            "INSERT INTO global_log_event_state VALUES (1000)",
            "INSERT INTO transport_contexts VALUES (1, 'cct', 0, NULL), (2, 'idle', 1, NULL)",
            "INSERT INTO events (context_id, transport_name, timestamp_ms) VALUES (1, 'a', 5000), (1, 'a', 6000), (1, 'b', 6999), (1, 'a', 7000)",
        ).forEach(db::execSQL)
        // The clock is fixed at 10_000 ms. The counts below show events older than 10_000 minus
        // 3_000 being removed, while the event at exactly 7000 stays.
        val store = q2.SQLiteEventStore(db, { 10_000L }, q2.EventStoreConfig(3_000, 10_000_000), "com.example")

        // Selector 11 removes the events at 5000, 6000 and 6999 and returns 3.
        assertEquals(3, TaskHandler(store, 11).execute())
        db.execSQL("INSERT INTO events (context_id, transport_name, timestamp_ms) VALUES (1, 'a', 10)")
        // Only the newly inserted event at 10 ms is old enough, so the count is 1.
        assertEquals(1, TaskHandler(store, 11).execute())

        val metrics = (TaskHandler(store, 10).execute() as m2.ClientMetricsHolder).metrics
        val drops = metrics.logSourceMetricsList.associate { source ->
            source.logSource to source.logEventDroppedList.map { it.reason to it.eventsDroppedCount }
        }
        // Removed events are counted per transport name: a has 5000, 6000 and 10, making 3, and b
        // has 6999, making 1.
        assertEquals(mapOf("a" to listOf(Reason.MESSAGE_TOO_OLD to 3L), "b" to listOf(Reason.MESSAGE_TOO_OLD to 1L)), drops)
        // The window runs from the stored last upload time of 1000 to the clock's 10_000.
        assertEquals(listOf(1000L, 10_000L), listOf(metrics.window.startMs, metrics.window.endMs))
        assertEquals("com.example", metrics.appNamespace)
        assertEquals(10_000_000L, metrics.globalMetrics.storageMetrics.maxCacheSizeBytes)

        // Selector 12 on the uploader clears the drop counts and moves the window start up to the
        // clock's 10_000.
        TaskHandler(p2.Uploader(store), 12).execute()
        assertTrue((TaskHandler(store, 10).execute() as m2.ClientMetricsHolder).metrics.logSourceMetricsList.isEmpty())
        assertEquals(10_000L, (TaskHandler(store, 10).execute() as m2.ClientMetricsHolder).metrics.window.startMs)

        val scheduled = ArrayList<String>()
        val scheduler = object : WorkScheduler {
            override fun schedule(context: TransportContext, attemptNumber: Int) = schedule(context, attemptNumber, false)
            override fun schedule(context: TransportContext, attemptNumber: Int, force: Boolean) {
                scheduled += "${context.backendName} $attemptNumber $force"
            }
        }
        TaskHandler(p2.WorkInitializer(store, p2.WorkSchedulerCalls(scheduler)), 13).execute()
        // Only the cct context is scheduled, with attempt 1 and no force. It still holds the event
        // at 7000, while the idle context has no events.
        assertEquals(listOf("cct 1 false"), scheduled)
    }
}
