/*
 * Returns the subordinates from the user data source, but only when the injected account is both
 * authorized and responsible.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.account.Account
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.NoRequestValues

class GetSubordinatesUseCase(private val account: IAccount,
                             private val userDataSource: UserDataSource,
                             private val errorInterceptor: ErrorInterceptor)
    : InterceptableUseCase<NoRequestValues, List<Account>>() {
    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: NoRequestValues): List<Account> {
        // For any other account, an empty ArrayList is returned and the data source is never
        // called, so callers get an empty list rather than an error.
        return if (account.isAuthorized && account.isResponsible) userDataSource.getSubordinates() else ArrayList()
    }
}
