/*
 * Returns the child locations of one given Location by asking the data source for its
 * sub-locations, with the flag always false, and unwrapping the subLocations list.
 */
package org.zalvelix.smartbc.usecase.location

import org.zalvelix.common.data.LocationDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.location.Location
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetSubLocationsUseCase(private val dataSource: LocationDataSource,
                             private val errorInterceptor : ErrorInterceptor)
    : InterceptableUseCase<GetSubLocationsUseCase.RequestValues, List<@JvmSuppressWildcards Location>>() {


    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: GetSubLocationsUseCase.RequestValues): List<Location> {
        // The !! throws NullPointerException when the returned object has null subLocations, so an
        // absent list fails rather than becoming empty.
        return dataSource.getSubLocations(requestValues.location, false).subLocations!!
    }

    class RequestValues(internal val location: Location) : UseCase.RequestValues {

    }
}
