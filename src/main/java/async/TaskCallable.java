package async;

import E2.Preconditions;

import android.os.Binder;
import android.os.Process;

import c3.C1_2;
import c3.h_2;
import c3.q0_2;
import c3.y0_2;
import c3.y1_2;
import c3.z0;

import java.util.concurrent.Callable;

/** Callable whose {@link #kind} selects the work; kind 0 runs the background work of an {@link AsyncJob}. */
public final class TaskCallable implements Callable {
    public final int kind;
    public Object arg;
    public final Object owner;

    public TaskCallable(Object owner, int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
        this.owner = owner;
    }

    /**
     * The arg stays null here, and case 0 casts it without reading it.
     */
    public TaskCallable(AsyncJob job) {
        super();
        kind = 0;
        owner = job;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                AsyncJob job = (AsyncJob) owner;
                // This is set before the work so that TaskFuture.done leaves posting to the
                // finally below, and each job posts only once.
                job.started.set(true);
                Object object = null;

                String value;

                try {
                    int priority = Process.THREAD_PRIORITY_BACKGROUND;
                    Process.setThreadPriority(priority);

                    Void[] params = (Void[]) (Object[]) arg;
                    // The work's result is what the finally below posts.
                    object = job.host.onLoadInBackground();
                    Binder.flushPendingCommands();
                    return object;
                } catch (Throwable e) {
                    // ResultHandler reads this flag to reschedule the host instead of delivering.
                    job.failed.set(true);
                    throw e;
                } finally {
                    // This runs whether the work returned or threw, so the main thread always gets
                    // one message.
                    job.postResult(object);
                }

            case 1:
                q0_2 service = (q0_2) owner;
                service.c.b0();
                return new c3.f(service.c.g(((C1_2) arg).a_3));
            case 2:
                q0_2 storeOwner = (q0_2) owner;
                storeOwner.c.b0();
                h_2 store = storeOwner.c.c;
                y1_2.q(store);
                return store.B0((String) arg);
            default:
                y1_2 measurement = ((y1_2) owner);
                value = ((C1_2) this.arg).a_3;
                Preconditions.checkNotEmpty(value);
                z0 consent = ((y1_2) this.owner).H(value);
                value = null;
                // The id is returned only when both the stored consent and the consent built from
                // the app info grant analytics storage. Otherwise it returns null and logs a line.
                if (consent.i(y0_2.ANALYTICS_STORAGE) && z0.c(100, ((C1_2) this.arg).y).i(y0_2.ANALYTICS_STORAGE)) {
                    C1_2 appInfo = (C1_2) this.arg;
                    value = ((y1_2) this.owner).i(appInfo).g();
                } else {
                    measurement.c().p.c("Analytics storage consent denied. Returning null app instance id");
                }
                return value;
        }
    }
}
