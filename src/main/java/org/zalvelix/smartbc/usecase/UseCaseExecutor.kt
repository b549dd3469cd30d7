/*
 * Contract for submitting a use case with its request values and an optional callback, returning a
 * Cancellable handle; one overload also takes a hasDelay flag.
 */
package org.zalvelix.smartbc.usecase

import org.zalvelix.common.interfaces.ExceptionCallback

/**
 * Executor is an abstraction which is responsible to execute UseCases on different threads.
 */
interface UseCaseExecutor {

    fun <Q : UseCase.RequestValues, P> submit(usecase: UseCase<in Q, P>,
                                              requestValues: Q,
                                              callback: ExceptionCallback<in P>?): Cancellable

    /**
     * In UseCaseExecutorImpl, hasDelay pads each run to at least one second before the outcome is
     * delivered.
     */
    fun <Q : UseCase.RequestValues, P> submit(usecase: UseCase<in Q, P>,
                                              requestValues: Q,
                                              callback: ExceptionCallback<in P>?,
                                              hasDelay: Boolean): Cancellable

}
