/*
 * Turns a list of location ids into Location objects, making one getLocationById call per id with
 * the company filter always off.
 */
package org.zalvelix.smartbc.usecase.location

import org.zalvelix.common.data.LocationDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.location.Location
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetVerifiedLocationsUseCase(private val dataSource: LocationDataSource,
                                  private val errorInterceptor : ErrorInterceptor
) : InterceptableUseCase<GetVerifiedLocationsUseCase.RequestValues, List<@JvmSuppressWildcards Location>>() {

    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: GetVerifiedLocationsUseCase.RequestValues): List<Location> {
        val locationIds = requestValues.locationIds
        val result = ArrayList<Location>()
        // Results keep the input order and duplicates, so ids [3, 3, 7] give three locations in
        // that order. An empty list returns an empty list without calling the data source. An
        // exception from any lookup stops the loop, and no partial list is returned.
        for (id in locationIds) {
            result.add(dataSource.getLocationById(id, false))
        }
        return result
    }

    class RequestValues(internal val locationIds: List<Long>) : UseCase.RequestValues
}
