package async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;

/** Handler whose {@link #mode} 0 delivers {@link AsyncJob} results on its looper. */
public class ResultHandler extends Handler {
    public final int mode;

    /**
     * The flag is ignored. Only the looper and mode are kept.
     */
    public ResultHandler(Looper looper, int control, boolean flag) {
        super(looper);
        mode = control;
    }

    public ResultHandler(Looper looper, Handler.Callback callback, int control) {
        super(looper, callback);
        mode = control;
    }

    public ResultHandler(Looper looper, int control) {
        super(looper);
        mode = control;
        Looper.getMainLooper();
    }

    @Override
    public void handleMessage(Message message) {
        switch (mode) {
            case 0:
                TaskResult result = (TaskResult) message.obj;
                switch (message.what) {
                    case 1:
                        AsyncJob job = result.job;
                        Object[] values = result.data;
                        // The first element of the result's data is taken as the job's result.
                        Object value = values[0];
                        // A failed job's result is never delivered. If the job is still the host's
                        // current one, it is cleared and the host is asked to run again. Otherwise
                        // only the latch is released.
                        if (job.failed.get()) {
                            CountDownLatch latch = job.latch;
                            try {
                                z2.AsyncTaskLoader host = job.host;
                                // only the loader's current job is cleared and rescheduled
                                if (host.cancellingTask == job) {
                                    SystemClock.uptimeMillis();
                                    host.cancellingTask = null;
                                    host.executePendingTask();
                                }
                            } finally {
                                // This counts down in finally so that waiters on the latch are
                                // released even if the host throws.
                                latch.countDown();
                            }
                        } else {
                            CountDownLatch latch = job.latch;
                            try {
                                job.host.dispatchOnLoadComplete(job, value);
                            } finally {
                                latch.countDown();
                            }
                        }
                        // The state becomes 3 after either branch, once the latch is released.
                        job.state = 3;
                        break;
                    case 2:
                        result.job.getClass();
                        break;
                    default:
                        break;
                }
                return;
            default:
                super.handleMessage(message);
        }
    }
}
