/*
 * Submits location, actions and banner lookups to a shared UseCaseExecutor, each through a use
 * case taken from its own Provider, and hands results or errors to the caller's ExceptionCallback.
 * The three methods are independent, so none needs another to run first.
 */
package org.zalvelix.smartbc.ui.fragment.interactor

import javax.inject.Provider

import org.zalvelix.common.interfaces.ExceptionCallback
import org.zalvelix.common.model.Activity
import org.zalvelix.common.model.BannerAction
import org.zalvelix.common.model.location.Location
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.location.GetActionsUseCase
import org.zalvelix.smartbc.usecase.location.GetBannersUseCase
import org.zalvelix.smartbc.usecase.location.GetLocationUseCase

class ActionsProdomInteractor(private val useCaseExecutor: UseCaseExecutor, private val getActionsUseCaseProvider: Provider<GetActionsUseCase>, private val getLocationUseCaseProvider: Provider<GetLocationUseCase>, private val getBannersUseCaseProvider: Provider<GetBannersUseCase>) {

    fun postGetLocationById(id: Long, callback: ExceptionCallback<Location>) {
        useCaseExecutor.submit(getLocationUseCaseProvider.get(), GetLocationUseCase.RequestValues(id, false), callback)
    }

    /**
     * Actions and banners are keyed by the location id alone, so a caller can request them without
     * first fetching the Location.
     */
    fun postGetActions(locationId: Long, callback: ExceptionCallback<List<Activity>>) {
        useCaseExecutor.submit(getActionsUseCaseProvider.get(), GetActionsUseCase.RequestValues(locationId), callback)
    }

    fun postGetBanners(locationId: Long, callback: ExceptionCallback<List<BannerAction>>) {
        useCaseExecutor.submit(getBannersUseCaseProvider.get(), GetBannersUseCase.RequestValues(locationId), callback)
    }

}
