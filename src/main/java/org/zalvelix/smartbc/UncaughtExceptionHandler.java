/*
 * Logs a fatal uncaught exception with its thread's name, then passes the same thread and
 * exception to whichever default handler existed when this object was created.
 */
package org.zalvelix.smartbc;

import org.zalvelix.common.utils.Log;

final class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Read once, at construction. App builds this object before installing it, so this holds the
     * previous default and never this instance.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(final Thread thread, final Throwable exception) {
        Log.ec("fatal exception in thread " + thread.getName(), thread, exception);

        defaultHandler.uncaughtException(thread, exception);
    }
}
