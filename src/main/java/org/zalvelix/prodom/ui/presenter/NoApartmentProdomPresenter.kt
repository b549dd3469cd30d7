/*
 * Presents the no-apartment screen in either a management form or a user form. For management it
 * fetches all locations through a use case that reports results and errors back to this presenter
 * as its own callback. The view is held weakly; capture swaps it and release drops it, after which
 * callbacks do nothing.
 */
package org.zalvelix.prodom.ui.presenter

import android.support.annotation.UiThread

import java.lang.ref.WeakReference

import javax.inject.Provider

import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.location.Location
import org.zalvelix.prodom.ui.view.NoApartmentProdomView
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.fragment.NoApartmentProdomFragment
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.location.GetAllBcsUseCase

class NoApartmentProdomPresenter(
        private var view: WeakReference<NoApartmentProdomView>,
        private val useCaseExecutor: UseCaseExecutor,
        private val account: IAccount,
        private val getBcUseCaseProvider: Provider<GetAllBcsUseCase>
) : WeakSmbcHandlerCallback<List<Location>> {

    @UiThread
    fun init(isManagement: Boolean) {
        // Only the management branch requests data. The user branch shows its UI without loading
        // anything.
        when {
            isManagement -> {
                view.get()?.initManagementUi()
                requestData()
            }
            else -> view.get()?.initUserUi()
        }
    }

    @UiThread
    fun requestData() {
        val useCase = getBcUseCaseProvider.get()
        useCaseExecutor.submit(useCase, NoRequestValues.NO_VALUES, WeakSmbcHandler(this))
    }

    @UiThread
    fun capture(fragment: NoApartmentProdomFragment) {
        // Replaces the reference instead of clearing it, so a result still pending reaches the new
        // fragment.
        view = WeakReference(fragment)
    }

    @UiThread
    fun release() {
        view.clear()
    }

    /**
     * The list is shown before progress is hidden, and an empty list is passed through unchanged.
     */
    override fun onRequestCompleted(result: List<Location>) {
        view.get()?.displayLocations(result)
        view.get()?.hideProgress()
    }

    override fun onRequestError(e: Exception) {
        view.get()?.hideProgress()
        view.get()?.showError(e)
    }
}
