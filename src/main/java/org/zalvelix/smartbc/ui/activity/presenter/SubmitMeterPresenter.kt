/*
 * Drives a screen that loads meters for a location and submits their readings. requestMeters picks
 * the source: cached meters from init, a location fetch, or an event fetch whose activity supplies
 * the location before requestMeters runs again. executeSubmitTask sends the readings.
 * SubmitCallback and RequestMetersCallbcak route results to private handlers and drop them once
 * detach has set isDetached. An unauthorized error on either path restores the external service
 * session, after which RestoreSessionHandlerCallback repeats the meter load or, when built with
 * resubmit, the submission.
 */
package org.zalvelix.smartbc.ui.activity.presenter

import java.io.IOException
import org.zalvelix.common.c300.UserC300
import org.zalvelix.common.exception.UnauthorizedC300ApiException
import org.zalvelix.common.interfaces.Analytics
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.interfaces.NotificationHelper
import org.zalvelix.common.model.Event
import org.zalvelix.common.model.domain.DomainMeterInfo
import org.zalvelix.common.model.domain.DomainMeters
import org.zalvelix.common.model.location.ActivityParamsLocationCompact
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.activity.interactor.SubmitMeterInteractor
import org.zalvelix.smartbc.ui.activity.view.SubmitActivityView
import org.zalvelix.smartbc.usecase.Cancellable
import org.zalvelix.smartbc.util.AndroidUtils

class SubmitMeterPresenter(private val view: SubmitActivityView,
                           private val interactor: SubmitMeterInteractor,
                           private val notificationHelper: NotificationHelper,
                           private val analytics: Analytics,
                           private val account: IAccount) {

    private val submitMeterCallback = SubmitCallback()
    /**
     * One handler wraps the submit callback for every submission and also runs the delayed
     * hideLoading after meters load.
     */
    private val submitMetersCallback = WeakSmbcHandler<SubmitCallback, Boolean>(submitMeterCallback)
    private val requestEventCallback = RequestMetersCallbcak<Event>()
    private val requestMetersCallback = RequestMetersCallbcak<DomainMeters>()
    private val restoreSessionHandlerCallback = RestoreSessionHandlerCallback()
    /**
     * The resubmit flag makes a completed restore repeat the last submission instead of reloading
     * meters.
     */
    private val restoreSubmitHandlerCallback = RestoreSessionHandlerCallback(true)

    private var eventId: String? = null

    /**
     * Set by detach; the request and submit callbacks ignore results while it is true.
     */
    private var isDetached = false

    private var locationCompact: ActivityParamsLocationCompact? = null
    private var meters: DomainMeters? = null
    /**
     * Holds only the last postGetMeters or postSubmitMeters handle. The event fetch and session
     * restores are not stored, so cancel does not reach them.
     */
    private var cancellableUsecase: Cancellable? = null
    /**
     * The last submitted list, kept so that an unauthorized submit can be retried.
     */
    private var listToSubmit: List<DomainMeterInfo>? = null

    fun getMeters(): DomainMeters? = meters

    fun init(eventId: String?, locationCompact: ActivityParamsLocationCompact?,
             meters: DomainMeters?) {
        this.eventId = eventId
        this.locationCompact = locationCompact
        this.meters = meters
    }

    /**
     * A missing eventId is reported as an IllegalStateException through the normal meter error
     * path.
     */
    private fun requestEvent(eventId: String?) {
        if (eventId != null) {
            notificationHelper.removeSubmitMeterNotification(eventId)
            interactor.postGetEvent(eventId, WeakSmbcHandler(requestEventCallback))
        } else {
            onRequestMetersError(IllegalStateException())
        }
    }

    /**
     * A temporary account is sent to sign-in and nothing is submitted.
     */
    fun executeSubmitTask(listToSubmit: List<DomainMeterInfo>) {
        if (account.isTemporary) {
            view.onRequireSignIn()
        } else {
            locationCompact?.let { checkExternalService(it) }
            view.showSubmitProgress()
            this.listToSubmit = listToSubmit
            cancellableUsecase = interactor.postSubmitMeters(listToSubmit, eventId, submitMetersCallback)
        }
    }

    private fun requestMeters(compact: ActivityParamsLocationCompact) {
        checkExternalService(compact)
        // Sends the stored locationCompact, which the one shown caller also passes in as compact.
        cancellableUsecase = interactor.postGetMeters(locationCompact, eventId, WeakSmbcHandler(requestMetersCallback))
    }

    private fun checkExternalService(compact: ActivityParamsLocationCompact) {
        // When there is no provider for "meter_readings", the interactor is not switched to an
        // external service.
        compact.externalServiceProvider("meter_readings")?.let {
            interactor.useExternalService(view.getComponent(), it)
        }
    }

    /**
     * For an unauthorized error the loading indicator stays up while the session is restored and
     * the load is retried.
     */
    private fun onRequestMetersError(e: Exception) {
        if (e is UnauthorizedC300ApiException) {
            interactor.restoreExternalServiceSession(WeakSmbcHandler(restoreSessionHandlerCallback))
        } else {
            view.hideLoading()
            view.onRequestMetersError(e)
        }
    }

    private fun onRequestMetersCompleted(event: Event) {
        // Only events of type submit_meter_readings are accepted. Their location is stored, and
        // the !! throws if the activity has no params. The following requestMeters call then takes
        // the location branch.
        if ("submit_meter_readings" == event.activity?.type) {
            view.onRequestEventCompleted(event)
            locationCompact = event.activity!!.params!!.locationCompact
            requestMeters()
        } else {
            view.onEventNotSupported()
        }
    }

    private fun onRequestMetersCompleted(meters: DomainMeters) {
        this.meters = meters

        view.onRequestMetersCompleted(meters)
        // Elevation is shown for fewer than two bundles; e.g. a size of 1 gives true.
        view.setToolbarElevationVisibility(meters.metersBundle.size() < 2)

        // Loading stays visible for one second after the meters are shown.
        submitMetersCallback.postDelayed({ view.hideLoading() }, 1000)
    }

    private fun onSubmitCompleted() {
        Log.d("Submit meters successfully -> finish Activity")
        view.hideSubmitProgress()
        view.onSubmitMetersCompleted()
    }

    private fun onSubmitError(e: Exception) {
        Log.e("Submit Meters Failed", e)
        // After the session is restored, the restore callback repeats the submission once.
        if (e is UnauthorizedC300ApiException && listToSubmit != null) {
            interactor.restoreExternalServiceSession(WeakSmbcHandler(restoreSubmitHandlerCallback))
        } else {
            view.hideSubmitProgress()
            view.onSubmitError(e)
        }
    }

    /**
     * Checks sources in order: cached meters are shown without a request, then a location is
     * fetched, and only when neither exists is the event fetched.
     */
    fun requestMeters() {
        eventId?.let { notificationHelper.removeSubmitMeterNotification(it) }
        meters?.let {
            onRequestMetersCompleted(it)
        } ?: run {
            if (locationCompact != null) {
                locationCompact?.let {
                    // When AndroidUtils.isProdom() is true and the account does not own the
                    // location, the user is asked to verify it and no loading is shown.
                    if (AndroidUtils.isProdom() && !account.ownerLocations.contains(it.id)) {
                        view.onRequireVerification(it.id)
                    } else {
                        view.showLoading()
                        requestMeters(it)
                    }
                }
            } else {
                view.showLoading()
                requestEvent(eventId)
            }
        }
    }

    /**
     * Cancelling first and then setting the flag stops late callbacks from touching the view.
     */
    fun detach() {
        cancel()
        this.isDetached = true
    }

    fun sendNotificationEvent(notificationType: String) {
        analytics.trackNotificationClick(notificationType)
    }

    fun sendSignificantlyDiffersEvent() {
        analytics.track("meters_warning")
    }

    fun cancel() {
        cancellableUsecase?.cancel()
        cancellableUsecase = null
    }

    private inner class RequestMetersCallbcak<T : Any> : WeakSmbcHandlerCallback<T> {

        override fun onRequestError(e: Exception) {
            if (!isDetached) onRequestMetersError(e)
        }

        /**
         * Dispatches on the runtime type; results of any other type are ignored.
         */
        override fun onRequestCompleted(result: T) {
            if (!isDetached) {
                when (result) {
                    is Event -> onRequestMetersCompleted(result)
                    is DomainMeters -> onRequestMetersCompleted(result)
                }
            }
        }
    }

    private inner class SubmitCallback : WeakSmbcHandlerCallback<Boolean> {

        override fun onRequestCompleted(completed: Boolean) {
            if (!isDetached) {
                // A false result becomes an IOException, which is not unauthorized, so it is shown
                // as a submit error.
                if (completed) onSubmitCompleted() else onSubmitError(
                                IOException("one or more meters was not submitted"))
            }
        }

        override fun onRequestError(e: Exception) {
            if (!isDetached) onSubmitError(e)
        }
    }

    private inner class RestoreSessionHandlerCallback(
            private val resubmit: Boolean = false) : WeakSmbcHandlerCallback<UserC300> {

        override fun onRequestCompleted(result: UserC300) {
            // The repeat clears listToSubmit, so its unauthorized error is shown, not restored again.
            if (resubmit) listToSubmit?.let { executeSubmitTask(it); listToSubmit = null } else requestMeters()
        }

        /**
         * Clears the progress indicators and reports the invalidated provider. locationCompact
         * must be set here, or the !! throws.
         */
        override fun onRequestError(e: Exception) {
            if (resubmit) view.hideSubmitProgress()
            view.hideLoading()
            view.onExternalProviderInvalidated(locationCompact!!.externalServiceProvider("meter_readings"))
        }
    }
}
