package async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** Background job of a loader: its work runs on a pool thread and the result is posted to the main thread. */
public final class AsyncJob implements Runnable {

    /** Executor for the background work. */
    public static final ThreadPoolExecutor executor;

    /** Main-thread handler that delivers results; created on first use. */
    public static ResultHandler mainHandler;

    /** Loader that owns this job. */
    public final z2.AsyncTaskLoader host;

    /** Current job state. */
    public volatile int state;

    /** Set when the background work threw. */
    public final AtomicBoolean failed;

    /** Set once the background work has started. */
    public final AtomicBoolean started;

    /** Background work of this job. */
    public final TaskCallable callable;

    /** Future that runs {@link #callable}. */
    public final TaskFuture future;

    /** Released once the result has been delivered. */
    public final CountDownLatch latch;

    /**
     * The state starts at 1. The future wraps this job's own callable. The latch counts one
     * delivery, released by ResultHandler on either the success or the failure branch.
     */
    public AsyncJob(z2.AsyncTaskLoader host) {
        super();
        this.host = host;
        this.state = 1;
        this.failed = new AtomicBoolean();
        this.started = new AtomicBoolean();
        this.callable = new TaskCallable(this);
        this.future = new TaskFuture(this, this.callable);
        this.latch = new CountDownLatch(1);
    }

    @Override
    public final void run() {
        this.host.executePendingTask();
    }

    /** Posts the result to the main thread. */
    public final void postResult(Object obj) {
        Handler handler;
        // Lazy creation under the class lock means every job shares one main-looper handler, and
        // two threads posting at once never build two.
        synchronized (AsyncJob.class) {
            if (null == mainHandler) {
                AsyncJob.mainHandler = new ResultHandler(Looper.getMainLooper(), 0, false);
            }
            handler = AsyncJob.mainHandler;
        }
        final TaskResult notifyTask = new TaskResult(this, obj);
        // What 1 selects the delivery branch of ResultHandler mode 0.
        handler.obtainMessage(1, notifyTask).sendToTarget();
    }

    static {
        final TaskThreadFactory threadFactory = new TaskThreadFactory(0);
        final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>(10);
        final long keepAlive = 1L;
        final int corePoolSize = 5;
        // With 5 core threads and a queue bound of 10, threads beyond 5 start only once 10 tasks
        // wait, and idle extras end after 1 second. When 128 threads are busy and the queue is
        // full, execute throws RejectedExecutionException.
        executor = new ThreadPoolExecutor(corePoolSize, 128, keepAlive, TimeUnit.SECONDS, queue, threadFactory);
    }
}
