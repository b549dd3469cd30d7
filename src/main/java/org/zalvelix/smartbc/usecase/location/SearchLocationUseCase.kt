/*
 * Searches locations by text, position and address, after first running SignInDeviceIdUseCase
 * through its provider. A request with neither text nor position is answered locally with an empty
 * result. Otherwise all three inputs go to the data source.
 */
package org.zalvelix.smartbc.usecase.location

import javax.inject.Provider
import org.zalvelix.common.data.LocationDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.GeoPosition
import org.zalvelix.common.model.location.Address
import org.zalvelix.common.model.location.SearchLocationResult
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.UseCase
import org.zalvelix.smartbc.usecase.user.SignInDeviceIdUseCase

class SearchLocationUseCase(private val dataSource: LocationDataSource,
                            private val signInDeviceIdUseCaseProvider: Provider<SignInDeviceIdUseCase>,
                            private val errorInterceptor : ErrorInterceptor
) : InterceptableUseCase<SearchLocationUseCase.RequestValues, SearchLocationResult>(){

    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: RequestValues): SearchLocationResult =
        signInDeviceIdUseCaseProvider.get().execute(NoRequestValues.NO_VALUES).let {
            // Only a null position together with blank text short-circuits; an address alone does
            // not count. For example, "  " with null position gives SearchLocationResult("  ", [],
            // null) whatever the address is.
            if(requestValues.geoPosition == null && requestValues.searchStr.isBlank()) {
                SearchLocationResult(requestValues.searchStr, emptyList(), null)
            } else
                dataSource.searchLocation(requestValues.searchStr, requestValues.geoPosition, requestValues.address)
        }

    class RequestValues(
            val searchStr: String,
            val geoPosition: GeoPosition?,
            val address: Address?) : UseCase.RequestValues
}
