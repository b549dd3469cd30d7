/*
 * Runs a background job that creates C300 payment events for one external service provider and
 * reports the outcome to the job dispatcher. onStartJob reads the provider's name and base URL
 * from job extras written by createBundle, hands the job parameters to both callbacks, then
 * injects dependencies and submits the event-creation use case. An UnauthorizedC300ApiException
 * triggers a session restore, whose success reruns event creation; every other outcome ends in
 * finishJob.
 */
package org.zalvelix.smartbc.service

import android.os.Bundle

import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService

import javax.inject.Inject
import javax.inject.Provider

import org.zalvelix.common.c300.UserC300
import org.zalvelix.common.exception.UnauthorizedC300ApiException
import org.zalvelix.common.interfaces.ExceptionCallback
import org.zalvelix.common.model.location.ExternalServiceProviderInfo
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule
import org.zalvelix.smartbc.service.module.BillsC300JobServiceModule
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.c300.CreateC300PaymentsEventsUseCase
import org.zalvelix.smartbc.usecase.c300.RestoreSessionC300UseCase
import org.zalvelix.smartbc.usecase.request.ProviderInfoRequestValues

class BillsC300JobService : JobService() {

    /**
     * Each callback is created once per service instance, and its lateinit params must be set
     * before any use case reports back.
     */
    private val createBillsHandlerCallback = CreateBillsHandlerCallback()
    private val restoreSessionHandlerCallback = RestoreSessionHandlerCallback()

    @Inject
    lateinit var createC300PaymentsEventsUseCaseProvider: Provider<CreateC300PaymentsEventsUseCase>
    @Inject
    lateinit var restoreSessionC300UseCaseProvider: Provider<RestoreSessionC300UseCase>

    @Inject
    lateinit var executor: UseCaseExecutor

    private lateinit var providerInfo: ExternalServiceProviderInfo

    /**
     * Returning true tells the dispatcher the work continues asynchronously, so the job stays open
     * until finishJob calls jobFinished.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        Log.d("onStartJob")
        val bundle = params.extras
        if (null != bundle) {
            // The URL is asserted non-null with !!, while the name is passed on as read.
            providerInfo = ExternalServiceProviderInfo(bundle.getString("provider_info_name"),
                    bundle.getString("provider_info_url")!!)
        }
        // These assignments must come before the launch, because a callback reading unset lateinit
        // params would throw.
        createBillsHandlerCallback.params = params
        restoreSessionHandlerCallback.params = params
        launchEventCreationUseCase()
        return true
    }

    /**
     * False asks the dispatcher not to retry a job that was stopped before it finished.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        return false
    }

    fun launchEventCreationUseCase() {
        // Injection is redone on every launch, building the network module from
        // providerInfo.baseUrl, so providerInfo must already be set; this also fills the
        // restore-session provider that restoreSession uses.
        App.getUserComponent().plus(BillsC300JobServiceModule(this), ExternalNetworkModule(providerInfo.baseUrl)).inject(this)
        val uc = createC300PaymentsEventsUseCaseProvider.get()
        executor.submit(uc, ProviderInfoRequestValues(providerInfo), createBillsHandlerCallback)
    }

    private fun restoreSession() {
        Log.d("Try to restore session")

        // Depends on the injection done by an earlier launchEventCreationUseCase call.
        val uc = restoreSessionC300UseCaseProvider.get()
        executor.submit(uc, ProviderInfoRequestValues(providerInfo), restoreSessionHandlerCallback)
    }

    private fun finishJob(parameters: JobParameters, needsReschedule: Boolean) {
        Log.d("finishJob needsReschedule: $needsReschedule")
        this.jobFinished(parameters, needsReschedule)
    }

    //**********************************************************************************************
    //* INNER
    //**********************************************************************************************
    private inner class CreateBillsHandlerCallback : ExceptionCallback<Boolean> {

        lateinit var params: JobParameters

        override fun onException(t: Exception) {
            Log.e(t)

            // An unauthorized error tries a session restore instead of finishing; any other error
            // finishes and asks for a reschedule.
            when (t) {
                is UnauthorizedC300ApiException ->
                    restoreSession()
                else ->
                    finishJob(params, true)
            }
        }

        override fun onSuccess(isEventsCreated: Boolean) {
            // The reschedule flag is the inverse of the result: false (no events created)
            // reschedules, true does not.
            finishJob(params, !isEventsCreated)
        }
    }

    private inner class RestoreSessionHandlerCallback : ExceptionCallback<UserC300> {

        lateinit var params: JobParameters

        override fun onException(t: Exception) {
            Log.e(t)
            // A failed restore ends the job without a reschedule.
            finishJob(params, false)
        }

        override fun onSuccess(result: UserC300) {
            // Event creation reruns with fresh injection and a new use case instance, and its
            // callback decides how the job finishes.
            launchEventCreationUseCase()
        }
    }

    companion object {
        /**
         * These keys must match the ones onStartJob reads back.
         */
        fun createBundle(info: ExternalServiceProviderInfo) : Bundle {
            val bundle = Bundle()
            bundle.putString("provider_info_url", info.baseUrl)
            bundle.putString("provider_info_name", info.provider)
            return bundle
        }
    }
}
