/*
 * Drives a screen that verifies a location or adds it without verification. init either takes a
 * ready Location or loads one by id, then looks up an external "verification" provider through the
 * view. verifyLocation sends the request to the default use case or to the c300 component's use
 * case. An unauthorized c300 error starts one session restore, then a retry. Results come back
 * through the inner handler objects wrapped in WeakSmbcHandler, and these touch the view only
 * while the weak reference still holds it. init must set location before any method that reads it
 * is called.
 */
package org.zalvelix.prodom.ui.presenter

import java.lang.ref.WeakReference

import javax.inject.Provider

import org.zalvelix.common.c300.UserC300
import org.zalvelix.common.exception.UnauthorizedC300ApiException
import org.zalvelix.common.interfaces.Analytics
import org.zalvelix.common.interfaces.ExceptionCallback
import org.zalvelix.common.model.location.ExternalServiceProviderInfo
import org.zalvelix.common.model.location.Location
import org.zalvelix.common.utils.Log
import org.zalvelix.prodom.ui.fragment.VerificationProdomFragment
import org.zalvelix.prodom.ui.view.VerificationProdomView
import org.zalvelix.smartbc.injection.components.ExternalServiceComponent
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.c300.VerifyC300LocationUseCase
import org.zalvelix.smartbc.usecase.location.AddLocationUseCase
import org.zalvelix.smartbc.usecase.location.GetLocationUseCase
import org.zalvelix.smartbc.usecase.location.VerifyLocationUseCase
import org.zalvelix.smartbc.usecase.request.ProviderInfoRequestValues

class VerificationProdomPresenter(
    private var view: WeakReference<VerificationProdomView>,
    private val useCaseExecutor: UseCaseExecutor,
    private val verifyLocationUseCaseProvider: Provider<VerifyLocationUseCase>,
    private val getLocationUseCaseProvider: Provider<GetLocationUseCase>,
    private val addLocationUseCaseProvider: Provider<AddLocationUseCase>,
    private val analytics: Analytics
) {

    /**
     * Set only by init when it gets a non-null Location. getVerificationMode, verifyLocation,
     * addLocation and sendManualLocationAnalytics read it, so calling them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var location: Location
    private var externalServiceInfo: ExternalServiceProviderInfo? = null
    private var externalServiceComponent: ExternalServiceComponent? = null
    /**
     * Stops a loop of restores. It becomes true when a restore starts, and it is cleared by a
     * second verification error or by a failed restore.
     */
    private var sessionRestored = false

    /**
     * There are three paths: use the given location, load it by a non-zero id, or show an error. A
     * location whose type is not verifiable is added at once, with no verification step.
     */
    fun init(location: Location?, locationId: Long) {
        if (location != null) {
            this.location = location
            view.get()?.initUI(this.location)
            checkExternalService()
            if (location.locationType?.isVerifiable != true) {
                addLocation()
            }
        } else if (locationId != 0L) {
            view.get()?.showProgress()
            val getLocationUseCase = getLocationUseCaseProvider.get()
            // LocationHandler gets the result and calls init(result, 0), so the second pass takes
            // the first branch.
            useCaseExecutor.submit(getLocationUseCase,
                GetLocationUseCase.RequestValues(locationId, filterBySelfCompany = false),
                WeakSmbcHandler(locationHandler),
                hasDelay = true
            )
        } else {
            view.get()?.showError(null)
        }
    }

    fun capture(fragment: VerificationProdomFragment) {
        // This swaps in a new view reference, for example after the fragment is recreated.
        // Handlers read view at callback time, so they report to the new fragment.
        this.view = WeakReference(fragment)
    }

    fun release() {
        view.clear()
    }

    // 0: account number only, 1: owner surname only, 2: both, 3: no verification input
    fun getVerificationMode(): Int {
        val params = location.locationType?.verificationParams
        // Example: isVerifiable true and params containing only "owner_surname" gives 1. Null
        // params, or a type that is not verifiable, leaves the default of 3.
        var verificationMode = 3
        if (location.locationType?.isVerifiable == true) {
            params?.also { p ->
                verificationMode = if (p.contains("account_number")) {
                    if (p.contains("owner_surname")) 2 else 0
                } else if (p.contains("owner_surname")) {
                    1
                } else {
                    3
                }
            }
        }
        return verificationMode
    }

    fun verifyLocation(ownerSurname: String? = null, accountNumber: String? = null) {
        view.get()?.showProgress()
        // With no provider, the default use case gets the surname and account number. With "c300",
        // only the location is sent. Any other provider fails at once through the verification
        // handler.
        when (externalServiceInfo?.provider) {
            null -> useCaseExecutor.submit(
                verifyLocationUseCaseProvider.get(),
                VerifyLocationUseCase.RequestValues(ownerSurname, accountNumber, location),
                WeakSmbcHandler(verificationHandler)
            )
            "c300" -> useCaseExecutor.submit(
                externalServiceComponent?.verifyC300LocationUseCase()!!,
                VerifyC300LocationUseCase.RequestValues(location),
                WeakSmbcHandler(verificationHandler),
                hasDelay = true
            )
            else -> handleUnknownProvider(WeakSmbcHandler(verificationHandler))
        }
    }

    fun restoreExternalServiceSession(callback: ExceptionCallback<in UserC300>) {
        if (this.externalServiceInfo != null) {
            // Only "c300" can restore a session. For any other provider the callback gets the
            // error and the method returns before anything is submitted.
            val useCase = when (externalServiceInfo!!.provider) {
                "c300" -> externalServiceComponent!!.restoreSessionC300UseCase()
                else -> {
                    handleUnknownProvider(callback)
                    return
                }
            }
            useCaseExecutor.submit(useCase, ProviderInfoRequestValues(externalServiceInfo!!), callback)
        } else {
            // With no provider at all, the exception is logged and passed to the callback in the
            // same way as for an unknown provider.
            val e = IllegalStateException("No serviceProvider for restore session")
            Log.ec(e)
            callback.onException(e)
        }
    }

    /**
     * The star projection lets this serve both the verification handler and the restore callback
     * given by the caller.
     */
    private fun handleUnknownProvider(callback: ExceptionCallback<*>) {
        val e = IllegalStateException("serviceProvider not supported: ${externalServiceInfo?.provider}")
        Log.ec(e)
        callback.onException(e)
    }

    fun addLocation() {
        view.get()?.showProgress()

        val addLocationUseCase = addLocationUseCaseProvider.get()
        useCaseExecutor.submit(addLocationUseCase, AddLocationUseCase.RequestValues(location.id),
            WeakSmbcHandler(addLocationHandler))
    }

    fun sendManualLocationAnalytics() {
        analytics.track("manual_location_select", mapOf("item_id" to "${location.id}"))
    }

    fun onRestoreSessionCompleted() {
        // This recomputes externalServiceInfo and externalServiceComponent before the retry, so
        // the retry uses whatever component the view returns now.
        checkExternalService()
        verifyLocation()
    }

    private fun checkExternalService() {
        // When the view is gone but a provider exists, the component is set to null. When there is
        // no provider, the old component stays.
        externalServiceInfo = location.externalServiceProvider("verification")
        externalServiceInfo?.also { externalServiceProvider ->
            externalServiceComponent = view.get()?.getExternalServiceComponent(externalServiceProvider)
        }
    }

    inner class LocationHandler : WeakSmbcHandlerCallback<Location> {
        /**
         * This shows the error and navigates back. Progress is not hidden here.
         */
        override fun onRequestError(e: Exception) {
            view.get()?.showError(e)
            view.get()?.onBack()
        }

        override fun onRequestCompleted(result: Location) {
            view.get()?.hideProgress()
            // locationId 0 makes sure init uses the loaded location and does not fetch it again.
            init(result, 0)
        }
    }

    inner class VerificationHandler : WeakSmbcHandlerCallback<List<Long>> {
        /**
         * The returned id list is not used. Analytics and finish run only while the view exists.
         */
        override fun onRequestCompleted(result: List<Long>) {
            view.get()?.also { view ->
                analytics.track("verification_success")
                sendManualLocationAnalytics()
                view.finish()
            }
        }

        override fun onRequestError(e: Exception) {
            view.get()?.also { view ->
                if (e is UnauthorizedC300ApiException && !sessionRestored) {
                    // An unauthorized c300 error triggers a session restore. On success,
                    // onRestoreSessionCompleted retries verification once, with no surname or
                    // account number.
                    sessionRestored = true
                    this@VerificationProdomPresenter.restoreExternalServiceSession(WeakSmbcHandler(restoreSessionHandlerCallback))
                } else {
                    // Any other error, or a second unauthorized error after a restore, clears the
                    // flag so that a later attempt can restore again.
                    sessionRestored = false
                    view.hideProgress()
                    view.showError(e)
                }
            }
        }
    }

    /**
     * Kept as fields so that each submit wraps the same handler instance in a new WeakSmbcHandler.
     */
    private val locationHandler = LocationHandler()

    private val verificationHandler = VerificationHandler()

    inner class AddLocationHandler : WeakSmbcHandlerCallback<Boolean> {
        // The Boolean result is ignored. Any completion counts as success.
        override fun onRequestCompleted(result: Boolean) {
            view.get()?.also { view ->
                sendManualLocationAnalytics()
                view.finish()
            }
        }

        override fun onRequestError(e: Exception) {
            view.get()?.also { view ->
                view.hideProgress()
                view.showError(e)
            }
        }
    }

    private val addLocationHandler = AddLocationHandler()

    inner class RestoreSessionHandlerCallback : WeakSmbcHandlerCallback<UserC300> {
        override fun onRequestCompleted(result: UserC300) {
            // The retry runs only while the view is still alive.
            view.get()?.also {
                onRestoreSessionCompleted()
            }
        }

        override fun onRequestError(e: Exception) {
            // A failed restore clears the flag and tells the view that the provider is
            // invalidated. The original verification error is not shown.
            sessionRestored = false
            view.get()?.also { v ->
                v.onExternalProviderInvalidated(externalServiceInfo!!)
                v.hideProgress()
            }
        }
    }

    private val restoreSessionHandlerCallback = RestoreSessionHandlerCallback()


}
