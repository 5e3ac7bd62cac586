package async;

import E2.Preconditions;

import android.os.Binder;
import android.os.Process;

import c3.AppMetadata;
import c3.MeasurementStore;
import c3.MeasurementService;
import c3.ConsentType;
import c3.MeasurementCore;
import c3.ConsentSettings;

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
                MeasurementService service = (MeasurementService) owner;
                service.c.b0();
                return new c3.ConsentAnswer(service.c.g(((AppMetadata) arg).packageName));
            case 2:
                MeasurementService storeOwner = (MeasurementService) owner;
                storeOwner.c.b0();
                MeasurementStore store = storeOwner.c.c;
                MeasurementCore.q(store);
                return store.B0((String) arg);
            default:
                MeasurementCore measurement = ((MeasurementCore) owner);
                value = ((AppMetadata) this.arg).packageName;
                Preconditions.checkNotEmpty(value);
                ConsentSettings consent = ((MeasurementCore) this.owner).H(value);
                value = null;
                // The id is returned only when both the stored consent and the consent built from
                // the app info grant analytics storage. Otherwise it returns null and logs a line.
                if (consent.i(ConsentType.ANALYTICS_STORAGE) && ConsentSettings.c(100, ((AppMetadata) this.arg).consentString).i(ConsentType.ANALYTICS_STORAGE)) {
                    AppMetadata appInfo = (AppMetadata) this.arg;
                    value = ((MeasurementCore) this.owner).i(appInfo).g();
                } else {
                    measurement.c().p.c("Analytics storage consent denied. Returning null app instance id");
                }
                return value;
        }
    }
}
