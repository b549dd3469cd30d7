/*
 * Returns the activities for one location id straight from the location data source, with no
 * filtering. @JvmSuppressWildcards makes Java callers see List<Activity> rather than a wildcard
 * type. getErrorInterceptor hands the injected interceptor to the base.
 */
package org.zalvelix.smartbc.usecase.location

import org.zalvelix.common.data.LocationDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.Activity
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetActionsUseCase(private val dataSource: LocationDataSource,
                        private val errorInterceptor: ErrorInterceptor)
    : InterceptableUseCase<GetActionsUseCase.RequestValues, List<@JvmSuppressWildcards Activity>>() {

    override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

    override fun execute(requestValues: RequestValues): List<Activity> =
            dataSource.getActivities(requestValues.locationId)


    class RequestValues(val locationId: Long) : UseCase.RequestValues

}
