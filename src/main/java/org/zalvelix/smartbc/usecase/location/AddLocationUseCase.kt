/*
 * Records one location id as added through the user data source and reports success. The result is
 * always true, so a failure in putAddedLocation can only reach the caller as an exception, never
 * as false.
 */
package org.zalvelix.smartbc.usecase.location

import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class AddLocationUseCase(private val userDataSource: UserDataSource,
                         private val errorInterceptor: ErrorInterceptor) : InterceptableUseCase<AddLocationUseCase.RequestValues, Boolean>() {

    override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor


    override fun execute(requestValues: AddLocationUseCase.RequestValues): Boolean {
        userDataSource.putAddedLocation(requestValues.locationId)
        return true
    }

    class RequestValues(val locationId: Long) : UseCase.RequestValues

}
