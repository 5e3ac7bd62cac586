package async;

/** ModernAsyncTask's AsyncTaskResult: the job and the data that ResultHandler delivers for it. */
public final class TaskResult {
    public final AsyncJob job;
    public final Object[] data;

    public TaskResult(AsyncJob job, Object... data) {
        this.job = job;
        this.data = data;
    }
}
