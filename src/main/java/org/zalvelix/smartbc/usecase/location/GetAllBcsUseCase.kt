/*
 * Fetches every business center from the location data source in a single call. It needs no input,
 * so callers pass NoRequestValues, and the list comes back exactly as the data source returns it.
 * The injected ErrorInterceptor is supplied to the base through getErrorInterceptor.
 */
package org.zalvelix.smartbc.usecase.location

import org.zalvelix.common.data.LocationDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.location.Location
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.NoRequestValues

class GetAllBcsUseCase(private val dataSource: LocationDataSource,
                       private val errorInterceptor: ErrorInterceptor)
    : InterceptableUseCase<NoRequestValues, List<@JvmSuppressWildcards Location>>() {

    override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

    override fun execute(requestValues: NoRequestValues): List<Location> = dataSource.getAllBusinessCenters()

}
