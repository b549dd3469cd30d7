/*
 * Asks the user data source to send a confirmation code for a mobile number and an action, and
 * supplies the error interceptor to the base class.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class ConfirmationCodeUseCase(private val dataSource: UserDataSource, private val errorInterceptor: ErrorInterceptor)
    : InterceptableUseCase<ConfirmationCodeUseCase.RequestValues, Boolean>() {
    override fun getErrorInterceptor() = errorInterceptor

    class RequestValues(val mobile: String, val action: String) : UseCase.RequestValues

    companion object {}

    override fun execute(requestValues: RequestValues): Boolean {
        dataSource.requestConfirmationCode(requestValues.mobile, requestValues.action)
        // True is returned whenever the request call returns; a failed request shows up only as an
        // exception.
        return true
    }
}
