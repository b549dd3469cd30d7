/*
 * Loads the banner actions for one location id from the location data source and returns them
 * unchanged. The base class gets the injected ErrorInterceptor from getErrorInterceptor.
 * @JvmSuppressWildcards keeps the Java-visible result type as List<BannerAction>.
 */
package org.zalvelix.smartbc.usecase.location

import org.zalvelix.common.data.LocationDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.BannerAction
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetBannersUseCase(private val dataSource: LocationDataSource,
                        private val errorInterceptor: ErrorInterceptor)
    : InterceptableUseCase<GetBannersUseCase.RequestValues, List<@JvmSuppressWildcards BannerAction>>() {

    override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

    override fun execute(requestValues: RequestValues): List<BannerAction> =
            dataSource.getBanners(requestValues.locationId)

    /**
     * The location id is the only input and goes straight to getBanners.
     */
    class RequestValues(val locationId: Long) : UseCase.RequestValues

}
