package async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** ModernAsyncTask's thread factory (kind 0): pool threads named "ModernAsyncTask #n". */
public final class TaskThreadFactory implements ThreadFactory {
    public final int kind;
    private final AtomicInteger count = new AtomicInteger(1);

    public TaskThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "ModernAsyncTask #" + count.getAndIncrement());
    }
}
