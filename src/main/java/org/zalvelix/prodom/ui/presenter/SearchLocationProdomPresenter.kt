/*
 * Drives an address-search screen. It takes an optional device position from GeoLocationApi and
 * debounces typed queries on a Handler. It asks SearchLocationViewModel to search and pushes the
 * results to SearchAddressAdapter. The view sits behind a WeakReference, so every view call is
 * skipped once it is cleared. Clicking a house address opens an apartment-number dialog, and the
 * entered number runs SearchLocationUseCase on UseCaseExecutor. observeData must run before any
 * search, because requestData reads the lateinit viewModel. Location callbacks and the debounced
 * handler may call requestData at any time after init.
 */
package org.zalvelix.prodom.ui.presenter

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Handler
import android.support.v4.app.Fragment

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import javax.inject.Provider

import org.zalvelix.common.interfaces.Analytics
import org.zalvelix.common.interfaces.CallbackHandler
import org.zalvelix.common.interfaces.GeoLocationApiListener
import org.zalvelix.common.model.GeoPosition
import org.zalvelix.common.model.location.Address
import org.zalvelix.common.model.location.Location
import org.zalvelix.common.model.location.SearchLocationResult
import org.zalvelix.common.utils.Log
import org.zalvelix.prodom.ui.adapter.SearchAddressAdapter
import org.zalvelix.prodom.ui.fragment.SearchLocationProdomFragment
import org.zalvelix.prodom.ui.view.SearchLocationProdomView
import org.zalvelix.prodom.ui.vm.SearchLocationViewModel
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.location.SearchLocationUseCase
import org.zalvelix.smartbc.util.AndroidUtils
import org.zalvelix.smartbc.util.GeoLocationApi
import org.zalvelix.smartbc.util.Permission

class SearchLocationProdomPresenter(
        var view: WeakReference<SearchLocationProdomView>,
        val fragment: Fragment,
        val searchAdapter: SearchAddressAdapter,
        private val analytics: Analytics,
        private val handler: Handler,
        private val useCaseExecutor: UseCaseExecutor,
        private val searchLocationProvider: Provider<SearchLocationUseCase>) {

    /**
     * Assigned only in observeData. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SearchLocationViewModel

    /**
     * Computed once, on first access. If the fragment has no activity at that moment, null is
     * cached and every later location call is skipped.
     */
    private val geoLocationApi: GeoLocationApi? by lazy {
        fragment
                .activity?.applicationContext
                ?.let { GeoLocationApi(it, 60000) }
    }

    /**
     * Written only by onEnterApartmentNumber.
     */
    var apartmentNumber: String? = null
        private set
    private var currentGeoLocation: GeoPosition? = null
    private var lastSelectedAddress: Address? = null
    /**
     * Comes from the latest search result. While it is non-null, clicking any address reports this
     * location directly instead of opening the apartment dialog.
     */
    private var foundedLocation: Location? = null
    /**
     * Set when an address is clicked while the search box is blank, and never reset here. It is
     * reported as geo_assist.
     */
    private var isSelectedFromGeoAssyst = false
    /**
     * Lets the first keystroke in onTextChanged stop running location updates. It also records
     * whether updates were restarted after a settings or permission change.
     */
    private var isLocationSearching = false

    val maxStrLength: Int
        get() = 300

    fun init(skipLocation: Boolean) {

        // With skipLocation, currentGeoLocation stays null and searches run without a position.
        if (!skipLocation) {
            geoLocationApi?.setLocationListener(LocationListener())
            geoLocationApi?.startLocationUpdatesWithPermissionCheck(fragment)
            isLocationSearching = true
        }

        searchAdapter.setItemClickListener(object : CallbackHandler<Address> {
            override fun callback(address: Address) {
                lastSelectedAddress = address

                // A cleared view or a null string counts as not blank.
                if (view.get()?.getSearchString()?.isBlank() ?: false)
                    isSelectedFromGeoAssyst = true

                val location = foundedLocation
                if (location != null) {
                    view.get()?.onApartmentSelected(location)
                } else {
                    // The field is rewritten only when its text differs from the address title.
                    if (address.title() != view.get()?.getSearchString()) {
                        view.get()?.setText(address.title())
                    }
                    // Non-house addresses only fill the search text.
                    if (address.isHouse) {
                        view.get()?.showApartmentNumberDialog()
                    }
                }
            }
        })
    }

    fun capture(fragment: SearchLocationProdomFragment) {
        // Swaps in a new view so the presenter can rebind to a recreated fragment.
        view = WeakReference(fragment)
    }

    fun release() {
        view.clear()
    }

    fun onEnterApartmentNumber(apNumber: String) {
        view.get()?.setMainProgressVisibility(true)
        apartmentNumber = apNumber
        // Builds the query from the last address and the number. For example, fullName "Lenina 5"
        // and apNumber "12" give "Lenina 5, квартира 12". The callback is wrapped in
        // WeakSmbcHandler.
        useCaseExecutor.submit(searchLocationProvider.get(),
                SearchLocationUseCase.RequestValues(
                        "${lastSelectedAddress?.fullName}, квартира $apartmentNumber",
                        currentGeoLocation, lastSelectedAddress),
                WeakSmbcHandler(searchApartmentCallback))
    }

    fun getCurrentAddress(): Address? = lastSelectedAddress

    fun stopLocationSearch() {
        isLocationSearching = false
        geoLocationApi?.stopLocationUpdates()
    }

    fun onLocationSettingsChanged(intent: Intent?) {
        // A null intent or a null geoLocationApi counts as disabled.
        val enabled = intent != null && geoLocationApi?.isLocationUsable(intent) ?: false
        if (enabled) {
            isLocationSearching = true
            sendGeoAnalytics(true)
            fragment.activity?.applicationContext?.let {
                geoLocationApi?.startLocationUpdates(it)
            }
        } else {
            sendGeoAnalytics(false)
            // Falls back to an empty-query search that uses whatever position and address are
            // already known.
            requestData()
        }
    }

    private fun requestData() {
        requestData("")
    }

    private fun requestData(s: String) {
        // Results do not return here. They arrive through viewModel.data at SearchResultsObserver.
        viewModel.searchLocation(s, lastSelectedAddress, currentGeoLocation)
    }

    fun onPermissionSettingsChanged(grantResults: IntArray) {
        // On grant, updates restart with a settings check. On denial, it searches without a
        // position and opens the keyboard for manual input.
        if (Permission.arePermissionsGranted(grantResults)) {
            isLocationSearching = true
            sendGeoAnalytics(true)
            geoLocationApi?.startLocationUpdatesWithSettingsCheck(fragment, true)
        } else {
            sendGeoAnalytics(false)
            requestData()
            view.get()?.showKeyboard()
        }
    }

    fun observeData(viewModel: SearchLocationViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel
        // The observer follows lifecycleOwner, so no results are delivered after it is destroyed.
        this.viewModel.data.observe(lifecycleOwner, SearchResultsObserver())
    }

    private val searchApartmentCallback = object : WeakSmbcHandlerCallback<SearchLocationResult> {
        // The progress indicator is hidden first, on success as well as on failure.
        override fun onRequestCompleted(result: SearchLocationResult) {
            view.get()?.setMainProgressVisibility(false)
            if (result.location != null) {
                view.get()?.onApartmentSelected(result.location!!)
            } else {
                view.get()?.showApartmentError()
            }
        }

        override fun onRequestError(e: Exception) {
            view.get()?.setMainProgressVisibility(false)
            view.get()?.showApartmentError()
        }

    }

    private inner class SearchResultsObserver: Observer<SearchLocationResult> {

        override fun onChanged(result: SearchLocationResult?) {

            // Both progress indicators are hidden on every emission, including a null one.
            view.get()?.hideGeoLocationProgress()
            view.get()?.hideStrProgress()

            if (result != null) {
                val currentQuery = view.get()?.getSearchString()
                // The empty state appears only for an empty list with a non-empty query. An empty
                // list for an empty query shows no message.
                val showEmpty = result.addressList.isEmpty() && (currentQuery?.length ?: 0) > 0
                view.get()?.showEmpty(showEmpty)
                searchAdapter.setData(result.addressList)
                // Overwritten on every result. A result without a location sends clicks back to
                // the dialog path.
                foundedLocation = result.location
            } else {
                // A null emission is treated as a failed search.
                searchAdapter.clear()
                view.get()?.showError()
            }
        }
    }

    fun clear() {
        view.get()?.clearSearchBox()
        // foundedLocation and apartmentNumber are kept, so a found location still short-cuts
        // clicks.
        lastSelectedAddress = null
        searchAdapter.clear()
    }

    fun onTextChanged(searchString: String) {
        // Any typing cancels an ongoing position search, and it does so only once.
        if (isLocationSearching) {
            Log.d("### location search abort")
            geoLocationApi?.stopLocationUpdates()
            isLocationSearching = false
        }
        view.get()?.hideError()
        view.get()?.showStrProgress()
        if (searchString.isEmpty()) {
            view.get()?.hideClearBtn()
        } else {
            view.get()?.showClearBtn()
        }
        // Debounce: all pending work on this handler is dropped, then a search is posted 1000 ms
        // later. Typing "a" and then "ab" within a second runs only the search for "ab". Other
        // messages on the same handler are removed too.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ requestData(searchString) }, 1000)
    }

    fun sendManualSelectAnalytics(flatIncluded: Boolean) {
        analytics.track("manual_select_success", mapOf(
                Pair("flat_included", flatIncluded.toString()),
                Pair("geo_assist", isSelectedFromGeoAssyst.toString())))
    }

    fun sendGeoAnalytics(enabled: Boolean) {
        analytics.track("geolocation_request",
                mapOf(Pair("geo_enabled", enabled.toString())))
    }

    private inner class LocationListener : GeoLocationApiListener {

        override fun onLocationChanged(location: android.location.Location?) {
            // Every fix updates the stored position. Only an accurate enough one stops updates and
            // starts a search.
            currentGeoLocation = if (location != null) GeoPosition(location.latitude, location.longitude) else null
            if (GeoLocationApi.hasEnoughAccuracy(location)) {
                isLocationSearching = false
                geoLocationApi?.stopLocationUpdates()
                requestData()
            }
        }

        override fun onLocationSearchTimeout(location: android.location.Location?) {
            // On timeout, it searches with the last fix, even if that fix is inaccurate or null.
            currentGeoLocation = if (location != null) GeoPosition(location.latitude, location.longitude) else null
            requestData()
        }

        /**
         * Searches with the position already stored, which may be null.
         */
        override fun onLocationSettingsUnavailable(reason: String) {
            requestData()
        }

        override fun onLocationSettingsRequired(exception: Exception, retry: Boolean) {
            // The settings dialog is requested only while the fragment's UI can be used.
            if (AndroidUtils.isUiSafe(fragment)) {
                geoLocationApi?.requestLocationSettings(fragment.activity as Activity?, exception)
            }
        }

        override fun onPermissionRequired() {
            if (AndroidUtils.isUiSafe(fragment)) {
                geoLocationApi?.requestLocationPermission(fragment)
            }
        }

        override fun onPermissionDenied() {
            // A denial simply asks for the permission again.
            onPermissionRequired()
            TimeUnit.MINUTES.toMillis(1)
        }
    }

    companion object
}
