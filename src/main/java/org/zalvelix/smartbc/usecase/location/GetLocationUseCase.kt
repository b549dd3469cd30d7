/*
 * Loads one Location from LocationDataSource, picking one of four lookups by the string methodType
 * carried in RequestValues. The unspecified lookup gets the raw id and the company filter flag.
 * The other three get an id that is null when not positive. getErrorInterceptor hands the injected
 * interceptor to the InterceptableUseCase base. A methodType outside the four constants throws.
 */
package org.zalvelix.smartbc.usecase.location

import org.zalvelix.common.data.LocationDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.location.Location
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetLocationUseCase(private val dataSource: LocationDataSource,
                         private val errorInterceptor : ErrorInterceptor) : InterceptableUseCase<GetLocationUseCase.RequestValues, Location>() {

    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: RequestValues): Location {
        // A non-positive id means no specific id: 0 or -5 becomes null, 42 stays 42. The
        // LOCATION_UNSPECIFIED branch does not use this value and passes the raw id, even if it is
        // 0.
        val locationId = if (requestValues.locationId > 0) requestValues.locationId else null
        return when (requestValues.methodType) {
            GetLocationUseCase.RequestValues.LOCATION_UNSPECIFIED -> {
                dataSource.getLocationById(
                        requestValues.locationId,
                        requestValues.filterBySelfCompany
                )
            }
            GetLocationUseCase.RequestValues.LOCATION_DICT -> {
                dataSource.getInsalesLocations(locationId)
            }
            GetLocationUseCase.RequestValues.LOCATION_COMMON -> {
                dataSource.getCommonLocations(locationId)
            }
            GetLocationUseCase.RequestValues.LOCATION_VERIFIABLE -> {
                dataSource.getVerifiableLocations(locationId)
            }
            else -> {
                // Any string other than the four constants, such as a misspelled type, ends here
                // rather than falling back to a default lookup.
                throw IllegalArgumentException("Unknown getLocation method type: ${requestValues.methodType}")
            }
        }
    }

    /**
     * methodType defaults to LOCATION_UNSPECIFIED, so callers that omit it get lookup by id.
     * filterBySelfCompany is read only by that branch.
     */
    class RequestValues(
            internal val locationId: Long,
            internal val filterBySelfCompany: Boolean,
            internal val methodType: String = LOCATION_UNSPECIFIED
    ) : UseCase.RequestValues {
        companion object {
            const val LOCATION_UNSPECIFIED = "type_general"
            const val LOCATION_DICT = "type_insales"
            const val LOCATION_COMMON = "type_common"
            const val LOCATION_VERIFIABLE = "type_verifiable"
        }
    }

    companion object
}
