/*
 * Base use case that sends errors first to an interceptor supplied by the subclass; only errors
 * for which intercept returns false reach the default callback.
 */
package org.zalvelix.smartbc.usecase

import org.zalvelix.common.interfaces.ErrorInterceptor

abstract class InterceptableUseCase<Q : UseCase.RequestValues, P> : UseCase<Q, P>() {

    override fun onError(e: Exception) {
        if (!getErrorInterceptor().intercept(e)) {
            super.onError(e)
        }
    }

    protected abstract fun getErrorInterceptor(): ErrorInterceptor
}
