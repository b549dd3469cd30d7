/*
 * Asks the location data source for business centers suggested for a geographic position and
 * returns that list as is. The injected ErrorInterceptor is given to the InterceptableUseCase
 * base.
 */
package org.zalvelix.smartbc.usecase.location

import org.zalvelix.common.data.LocationDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.GeoPosition
import org.zalvelix.common.model.location.Location
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetBcsByGeoUseCase(private val dataSource: LocationDataSource,
                         private val errorInterceptor: ErrorInterceptor)
    : InterceptableUseCase<GetBcsByGeoUseCase.RequestValues, List<@JvmSuppressWildcards Location>>() {

    override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

    override fun execute(requestValues: RequestValues): List<Location> =
            dataSource.getSuggestedBusinessCenters(requestValues.geoPosition)

    /**
     * geoPosition may be null and is forwarded unchanged to getSuggestedBusinessCenters, so the
     * data source decides what a missing position yields.
     */
    class RequestValues(internal val geoPosition: GeoPosition?) : UseCase.RequestValues

}
