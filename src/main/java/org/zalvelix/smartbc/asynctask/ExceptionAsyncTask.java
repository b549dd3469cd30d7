package org.zalvelix.smartbc.asynctask;

import android.os.AsyncTask;

/**
 * AsyncTask witch can throw, catch and handle exceptions.
 *
 * @param <Param>     The type of the parameters sent to the task upon execution.
 * @param <Progress>  The type of the progress units published during the background computation.
 * @param <Result>    The type of the result of the background computation.
 * @param <Except>    The type of the exception which can be thrown and handled in onPostExecute after.
 */
public abstract class ExceptionAsyncTask<Param, Progress, Result, Except extends Throwable> extends AsyncTask<Param, Progress, Result> {

    /**
     * Set on the background thread when the task throws, and read on the UI thread in
     * onPostExecute.
     */
    private Except thrown;

    /**
     * Override this method to perform a computation on a background thread.
     *
     * @param params The parameters of the task.
     * @return A result.
     */
    protected abstract Result doInBackgroundWithException(Param... params) throws Except;

    /**
     * Runs on the UI thread after {@link #doInBackgroundWithException(Object[])}.
     *
     * @param result The result of the operation computed by {@link #doInBackgroundWithException(Object[])}
     * @param error The exception thrown in {@link #doInBackgroundWithException(Object[])}. Present if defined in generic type.
     */
    protected abstract void onPostExecute(Result result, Except error);

    /**
     * Final, so subclasses implement doInBackgroundWithException instead. Any Throwable is caught
     * here, and the result becomes null.
     */
    @Override
    protected final Result doInBackground(Param... params) {
        Result result;
        try {
            result = doInBackgroundWithException(params);
        } catch (Throwable e) {
            thrown = (Except) e;
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Result result) {
        // Passes the stored error (null when nothing was thrown) to the two-argument overload,
        // then runs the base handler.
        onPostExecute(result, thrown);
        super.onPostExecute(result);
    }
}
