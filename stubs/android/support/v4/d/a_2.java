package android.support.v4.d;

import android.os.AsyncTask;

/**
 * Facade: the obfuscated name of {@code android.support.v4.os.AsyncTaskCompat}, which support
 * library 26 removed. Runs the task on the thread pool, as the real one did.
 */
public final class a_2 {
    /** executeParallel(task, params) */
    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> a(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
