// Stand-in for androidx.loader's AsyncTaskLoader as its load task calls it (async.AsyncJob is AsyncTaskLoader.LoadTask
// merged with ModernAsyncTask; the library keeps these members package-private). The load is [load]; the data
// delivered (deliverResult) collects in [delivered].
package z2

import async.AsyncJob

class AsyncTaskLoader(private val load: () -> Any?) {
    /** The task that runs the current load (mTask). */
    @JvmField
    var task: AsyncJob? = null

    /** A cancelled task that is still running (mCancellingTask). */
    @JvmField
    var cancellingTask: AsyncJob? = null

    val delivered = ArrayList<Any?>()

    /** forceLoad: a new task, executed now. */
    fun forceLoad() {
        task = AsyncJob(this)
        executePendingTask()
    }

    /** Executes the pending task on the pool unless a cancelled one still runs (ModernAsyncTask.executeOnExecutor). */
    fun executePendingTask() {
        val pending = task ?: return
        if (cancellingTask != null) return
        check(pending.state == 1) { "Cannot execute task: the task is already running." }
        pending.state = 2
        AsyncJob.executor.execute(pending.future)
    }

    fun onLoadInBackground(): Any? = load()

    /** The current task's data is delivered; a superseded task's is dropped, and a cancelled one lets the next run. */
    fun dispatchOnLoadComplete(job: AsyncJob, data: Any?) {
        if (task !== job) {
            if (cancellingTask === job) {
                cancellingTask = null
                executePendingTask()
            }
        } else {
            task = null
            delivered += data
        }
    }
}
