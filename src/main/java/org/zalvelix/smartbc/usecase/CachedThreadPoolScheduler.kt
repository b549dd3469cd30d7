/*
 * Runs submitted tasks on a cached thread pool whose threads come from the nested factory at one
 * step below normal priority, so background work yields to default-priority threads.
 */
package org.zalvelix.smartbc.usecase

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class CachedThreadPoolScheduler : TaskScheduler {

    private val executor: ExecutorService

    init {
        executor = Executors.newCachedThreadPool(LowPriorityThreadFactory())
    }

    override fun execute(runnable: Runnable) {
        executor.submit(runnable)
    }

    inner class LowPriorityThreadFactory : ThreadFactory {

        override fun newThread(r: Runnable): Thread {
            return Thread(r).apply { priority = Thread.NORM_PRIORITY - 1 }
        }
    }
}
