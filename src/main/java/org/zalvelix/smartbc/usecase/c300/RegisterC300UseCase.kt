/*
 * Registers a C300 user by passing the email, last name and number straight to
 * C300DataSource.register and returns no value; any error from the data source propagates out of
 * execute.
 */
package org.zalvelix.smartbc.usecase.c300

import java.io.IOException

import org.zalvelix.common.data.C300DataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class RegisterC300UseCase(
        private val dataSource: C300DataSource,
        private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<RegisterC300UseCase.RequestValues, Unit>() {
    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: RequestValues) {
        dataSource.register(requestValues.email, requestValues.lastName, requestValues.number)
    }

    /**
     * Holds the three registration fields as given, and no validation is done here.
     */
    class RequestValues(val email: String, val lastName: String, val number: String) : UseCase.RequestValues

}
