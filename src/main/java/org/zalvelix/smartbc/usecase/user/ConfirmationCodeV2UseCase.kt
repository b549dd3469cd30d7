/*
 * Requests a confirmation code for a mobile number, with no action argument, and returns the
 * ConfirmationCode the data source gives back.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.ConfirmationCode
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class ConfirmationCodeV2UseCase(private val dataSource: UserDataSource, private val errorInterceptor: ErrorInterceptor)
    : InterceptableUseCase<ConfirmationCodeV2UseCase.RequestValues, ConfirmationCode>() {
    override fun getErrorInterceptor() = errorInterceptor

    class RequestValues(val mobile: String) : UseCase.RequestValues

    override fun execute(requestValues: RequestValues): ConfirmationCode {
        // The result is passed through unchanged, and nothing is written to account storage here.
        return dataSource.requestConfirmationCodeV2(requestValues.mobile)
    }
}
