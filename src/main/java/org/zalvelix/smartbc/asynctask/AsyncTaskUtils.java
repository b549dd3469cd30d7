/*
 * Runs a task on AsyncTask's thread pool, letting it run alongside other tasks instead of
 * serially.
 */
package org.zalvelix.smartbc.asynctask;

import android.os.AsyncTask;

public class AsyncTaskUtils {

    public static <Params, Progress, Result> AsyncTask executeAsAsync(
            AsyncTask<Params, Progress, Result> asyncTask,
            Params... params) {
        return asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

}
