/*
 * Abstraction for where a runnable runs, such as a worker pool or the UI thread.
 */
package org.zalvelix.smartbc.usecase

interface TaskScheduler {

    fun execute(runnable: Runnable)
}
