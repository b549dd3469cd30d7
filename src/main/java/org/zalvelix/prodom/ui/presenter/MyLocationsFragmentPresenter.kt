/*
 * Drives the my-locations screen: it loads the user's location unit through use cases on the
 * executor, pushes it to a weakly held view and deletes locations on request. A load runs
 * init(editMode), then LocationUnitHandler, then init(unit). A successful delete reloads through
 * init(isEditMode) and then notifies the locations-changed listener. Edit mode and the current
 * unit are shared state, and every assignment to edit mode refreshes the view.
 */
package org.zalvelix.prodom.ui.presenter

import android.support.annotation.UiThread

import java.lang.ref.WeakReference

import javax.inject.Provider

import org.zalvelix.common.model.location.MyLocationsUnit
import org.zalvelix.common.model.location.UserLocation
import org.zalvelix.prodom.ui.view.MyLocationsFragmentView
import org.zalvelix.smartbc.data.source.local.UserLocationsChangedListener
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.location.DeleteUserLocationUseCase
import org.zalvelix.smartbc.usecase.location.GetCurrentLocationUseCase

class MyLocationsFragmentPresenter(
        private val view: WeakReference<MyLocationsFragmentView>,
        private val useCaseExecutor: UseCaseExecutor,
        private val getCurrentLocationUseCaseProvider: Provider<GetCurrentLocationUseCase>,
        private val deleteUserLocationUseCaseProvider: Provider<DeleteUserLocationUseCase>,
        private val userLocationsChangedListener: UserLocationsChangedListener
) {

    /**
     * Every assignment, even of the same value, redraws the edit mode state and the list with the
     * current unit.
     */
    var isEditMode = false
        set(value) {
            field = value
            view.get()?.updateEditMode()
            view.get()?.updateRecycler(locationUnit, value)
        }

    var locationUnit: MyLocationsUnit = MyLocationsUnit()
        private set

    private val locationUnitHandler = LocationUnitHandler()
    private val removeLocationHandler = RemoveLocationHandler()

    @UiThread
    fun init(editMode: Boolean) {
        // Setting the mode first redraws the list with the previous unit while the reload runs.
        isEditMode = editMode
        view.get()?.showProgress()
        val useCase = getCurrentLocationUseCaseProvider.get()
        useCaseExecutor.submit(useCase, NoRequestValues.NO_VALUES, WeakSmbcHandler(locationUnitHandler), false)
    }

    @UiThread
    fun init(locationUnit: MyLocationsUnit) {
        this.locationUnit = locationUnit
        when {
            // Edit mode cannot stay on with nothing to edit. For example, editing with 0 locations
            // switches isEditMode to false. That setter already calls updateEditMode, so only the
            // else branch calls it directly.
            isEditMode && locationUnit.locations.isEmpty() -> isEditMode = false
            else -> view.get()?.updateEditMode()
        }
        // Runs in both branches, so when edit mode is switched off the list is drawn twice.
        view.get()?.updateRecycler(this.locationUnit, isEditMode)
        view.get()?.hideProgress()
    }

    @UiThread
    fun removeLocation(location: UserLocation) {
        view.get()?.showProgress()
        val useCase = deleteUserLocationUseCaseProvider.get()
        // Progress stays visible until the reload started by the success handler finishes.
        useCaseExecutor.submit(useCase, DeleteUserLocationUseCase.RequestValues(location.id), WeakSmbcHandler(removeLocationHandler))
    }

    @UiThread
    fun notifyLocationsUpdated() {
        userLocationsChangedListener.notifyUpdated()
    }

    @UiThread
    fun release() {
        view.clear()
    }

    inner class LocationUnitHandler : WeakSmbcHandlerCallback<MyLocationsUnit> {

        override fun onRequestCompleted(result: MyLocationsUnit) {
            init(result)
            // Called on every successful load after init has drawn the list, even when locations
            // are present.
            view.get()?.showEmptyLayout()
        }

        override fun onRequestError(e: Exception) {
            view.get()?.hideProgress()
            view.get()?.showError(e)
        }
    }

    inner class RemoveLocationHandler : WeakSmbcHandlerCallback<List<Long>> {

        override fun onRequestCompleted(result: List<Long>) {
            // Reloads in the current mode and notifies the listener after the reload is submitted,
            // not after it completes.
            init(isEditMode)
            notifyLocationsUpdated()
        }

        override fun onRequestError(e: Exception) {
            view.get()?.hideProgress()
            view.get()?.showError(e)
        }
    }
}
