/*
 * Runs a use case on the injected scheduler and sends its outcome to the use case's callback:
 * success for a non-null result, NullResultException for null, and the thrown exception otherwise.
 * A cancel seen after execution suppresses delivery in every case, and optional padding makes each
 * run last at least one second. The use case itself is returned as the cancel handle.
 */
package org.zalvelix.smartbc.usecase

import java.util.concurrent.TimeUnit

import org.zalvelix.common.interfaces.ExceptionCallback
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbcapi.api.exception.NullResultException

class UseCaseExecutorImpl(private val taskScheduler: TaskScheduler) : UseCaseExecutor {

    private val EXECUTE_MIN_DURATION_MS = TimeUnit.SECONDS.toMillis(1)

    override fun <Q : UseCase.RequestValues, P> submit(usecase: UseCase<in Q, P>,
                                                       requestValues: Q,
                                                       callback: ExceptionCallback<in P>?): Cancellable {
        return submit(usecase, requestValues, callback, false)
    }

    override fun <Q : UseCase.RequestValues, P> submit(usecase: UseCase<in Q, P>,
                                                       requestValues: Q,
                                                       callback: ExceptionCallback<in P>?,
                                                       hasDelay: Boolean): Cancellable {

        // A null callback skips setCallback, so any callback set by an earlier submit on the same
        // use case stays in place.
        callback?.let { usecase.setCallback(it) }

        taskScheduler.execute(object : Runnable {
            override fun run() {
                val start = System.currentTimeMillis()
                try {
                    val result = usecase.execute(requestValues)
                    // The padding comes before the cancel check, so a cancel made during the wait
                    // still suppresses delivery.
                    delay(start, hasDelay)
                    when {
                        usecase.isCancelled -> return
                        result != null -> usecase.onSuccess(result)
                        else -> {
                            Log.e("result is null")
                            usecase.onError(NullResultException())
                        }
                    }
                } catch (e: Exception) {
                    delay(start, hasDelay)
                    if (!usecase.isCancelled) {
                        Log.ec("finished with exception", e)
                        usecase.onError(e)
                    }
                }
            }
        })

        return usecase
    }

    private fun delay(startMillis: Long, hasDelay: Boolean) {
        val elapsed = System.currentTimeMillis() - startMillis
        // For example, a run of 300 ms sleeps a further 700 ms; a run of 1,200 ms, or any run
        // without hasDelay, does not sleep.
        if (hasDelay && elapsed < EXECUTE_MIN_DURATION_MS) {
            try {
                Thread.sleep(EXECUTE_MIN_DURATION_MS - elapsed)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }
}
