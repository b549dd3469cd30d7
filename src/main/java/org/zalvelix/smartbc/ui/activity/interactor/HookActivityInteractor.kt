/*
 * Runs the current-location use case on the shared UseCaseExecutor with empty request values, and
 * hands the resulting MyLocationsUnit or an exception to the caller's callback. The use case
 * instance is fetched from the provider on each call.
 */
package org.zalvelix.smartbc.ui.activity.interactor

import javax.inject.Provider

import org.zalvelix.common.interfaces.ExceptionCallback
import org.zalvelix.common.model.location.MyLocationsUnit
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.location.GetCurrentLocationUseCase

class HookActivityInteractor
constructor(private val useCaseExecutor: UseCaseExecutor,
            private val getCurrentLocationUseCaseProvider: Provider<GetCurrentLocationUseCase>) {

    fun postGetCurrentLocation(callback: ExceptionCallback<in MyLocationsUnit>) {
        useCaseExecutor.submit(getCurrentLocationUseCaseProvider.get(), NoRequestValues(), callback)
    }
}
