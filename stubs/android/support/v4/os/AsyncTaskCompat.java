package android.support.v4.os;

import android.os.AsyncTask;

/**
 * Stand-in under the real name for {@code android.support.v4.os.AsyncTaskCompat}, which support
 * library 26 removed. Runs the task on the thread pool, as the real one did.
 */
public final class AsyncTaskCompat {
    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeParallel(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
