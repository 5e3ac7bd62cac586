/*
 * Checks AsyncJob, the work unit that z2.AsyncTaskLoader runs, under Robolectric. A job runs its
 * load on a pool thread, and its result reaches the loader only when deliver() idles the main
 * looper. The tests inspect the job's future, state, started and failed flags and latch, and the
 * loader's task, cancellingTask and delivered list. The last test sends three numbered kinds of
 * request through TaskCallable to a MeasurementService and MeasurementCore.
 */
package async

import android.os.Looper
import c3.AppMetadata
import c3.MeasurementCore
import c3.MeasurementService
import c3.MeasurementStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class AsyncJobTest {
    /**
     * Runs everything that has been posted to the main looper, which is where results are handed
     * to the loader.
     */
    private fun deliver() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aLoadRunsOnThePoolAndItsResultIsDeliveredOnTheMainThread() {
        var thread = ""
        val loader = z2.AsyncTaskLoader { thread = Thread.currentThread().name; "words" }
        loader.forceLoad()
        val job = loader.task!!
        // Blocks until the pool thread has finished the load, so the delivery that follows has
        // something to post.
        job.future.get()
        deliver()
        assertEquals(listOf("words"), loader.delivered)
        assertTrue(thread.startsWith("ModernAsyncTask #"))
        assertEquals(3, job.state)
        assertEquals(0L, job.latch.count)
    }

    @Test
    fun aFailedLoadIsNotDeliveredAndLetsTheNextOneRun() {
        var calls = 0
        // The first call throws and every later call returns "words".
        val loader = z2.AsyncTaskLoader { if (++calls == 1) error("no network") else "words" }
        loader.forceLoad()
        val failed = loader.task!!
        // Marks the failing job as the one being cancelled and queues a fresh job, so the test can
        // watch what the failure does to both.
        loader.cancellingTask = failed
        val next = AsyncJob(loader)
        loader.task = next
        // get() rethrows the load's error wrapped in ExecutionException.
        try {
            failed.future.get()
        } catch (expected: ExecutionException) {
        }
        assertTrue(failed.failed.get())
        // The failed job posts from its pool thread once its future is done.
        val deadline = System.currentTimeMillis() + 5_000
        // Idles the main looper again and again, for at most five seconds, until the failed job's
        // post clears cancellingTask.
        do deliver() while (loader.cancellingTask != null && System.currentTimeMillis() < deadline)
        assertNull(loader.cancellingTask)
        next.future.get()
        deliver()
        // Only the second job's result is delivered, and the failure adds nothing to the list.
        assertEquals(listOf("words"), loader.delivered)
        assertEquals(0L, failed.latch.count)
    }

    @Test
    fun aJobCancelledBeforeItRunsStillPostsOnce() {
        val loader = z2.AsyncTaskLoader { "never" }
        val job = AsyncJob(loader)
        loader.task = job
        // The future is cancelled before any thread runs it. The job never starts, yet the loader
        // still gets exactly one delivery, of null.
        job.future.cancel(false)
        deliver()
        assertFalse(job.started.get())
        assertEquals(listOf(null), loader.delivered)
        assertEquals(0L, job.latch.count)
    }

    @Test
    fun theMeasurementKindsAnswerThroughTheCore() {
        val core = MeasurementCore(MeasurementStore().apply { rows["com.example"] = "stored" })
        core.consents["com.example"] = "G11"
        val service = MeasurementService(core)
        val app = AppMetadata("com.example", "G11")

        // Kind 1 answers with the app's consent and leaves the core ready. Kind 2 returns the
        // stored row for a package name.
        assertEquals("G11", (TaskCallable(service, 1, app).call() as c3.ConsentAnswer).a)
        assertTrue(core.ready)
        assertEquals("stored", TaskCallable(service, 2, "com.example").call())
        val id = TaskCallable(core, 3, app).call() as String
        // Kind 3 returns the same id when it is called again for the same app.
        assertEquals(id, TaskCallable(core, 3, app).call())

        // Kind 3 gives null in both calls where one side carries G110. Each of those calls adds
        // one line starting "Analytics storage consent denied", two in all, counted through
        // core.c().p.
        assertNull(TaskCallable(core, 3, AppMetadata("com.example", "G110")).call())
        core.consents["com.example"] = "G110"
        assertNull(TaskCallable(core, 3, app).call())
        assertEquals(2, core.c().p.lines.count { it.startsWith("Analytics storage consent denied") })
    }
}
