/*
 * Reschedules the bills job from the restored service provider. The provider is read first, then
 * cancelJob runs on every call. scheduleJob is called with that provider only when one was
 * restored, and otherwise the outcome is just logged. getErrorInterceptor exposes the injected
 * ErrorInterceptor to the InterceptableUseCase base.
 */
package org.zalvelix.smartbc.usecase.c300

import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.JobServiceManager
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.user.RestoreServiceProviderUseCase

class ScheduleBillsJobServiceUseCase(private val jobServiceManager: JobServiceManager,
                                     private val restoreServiceProviderUseCase: RestoreServiceProviderUseCase,
                                     private val errorInterceptor: ErrorInterceptor)
    : InterceptableUseCase<NoRequestValues, Unit>() {

    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: NoRequestValues) {
        val provider = restoreServiceProviderUseCase.execute(NoRequestValues.NO_VALUES)
        // cancelJob runs before the null check, so it happens on both branches, including when no
        // provider could be restored.
        jobServiceManager.cancelJob()
        if (provider != null) {
            Log.i("scheduleBillsJobService provider:" + provider.provider)
            jobServiceManager.scheduleJob(provider, true)
        } else {
            Log.d("scheduleBillsJobService provider is null, job service canceled")
        }
    }
}
