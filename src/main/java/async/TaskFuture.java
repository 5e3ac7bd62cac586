package async;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/** Future of an {@link AsyncJob}; posts the result itself when the job's work never started. */
public final class TaskFuture extends FutureTask {
    public final AsyncJob job;

    public TaskFuture(AsyncJob job, TaskCallable callable) {
        super(callable);
        this.job = job;
    }

    /**
     * This runs on completion or cancellation. Once the work has started, TaskCallable's finally
     * has already posted, so it posts here only for jobs whose work never ran.
     */
    @Override
    public final void done() {
        AsyncJob owner = job;
        Object object = null;
        try {
            Object obj = get();
            if (!owner.started.get()) owner.postResult(obj);
        } catch (InterruptedException interruptedException) {
            String tag = "AsyncTask";
            Log.w(tag, interruptedException);
        } catch (ExecutionException executionException) {
            String message = "An error occurred while executing doInBackground()";
            Throwable cause = executionException.getCause();
            throw new RuntimeException(message, cause);
        } catch (CancellationException cancellationException) {
            // When the job is cancelled before running, null is still posted so the handler
            // releases the latch.
            if (!owner.started.get()) owner.postResult(object);
        } catch (Throwable throwable) {
            String message = "An error occurred while executing doInBackground()";
            throw new RuntimeException(message, throwable);
        }
    }
}
