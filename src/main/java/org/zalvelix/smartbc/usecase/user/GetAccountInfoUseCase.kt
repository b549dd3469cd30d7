/*
 * Fetches account info from the user data source for the injected account's sid and returns it as
 * is, without saving it anywhere.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.NoRequestValues

class GetAccountInfoUseCase(private val account: IAccount,
                            private val dataSource: UserDataSource,
                            private val errorInterceptor: ErrorInterceptor)
    : InterceptableUseCase<NoRequestValues, IAccount>() {
    override fun getErrorInterceptor() = errorInterceptor

    /**
     * Takes no request values; the sid is read from the injected account on each call.
     */
    override fun execute(requestValues: NoRequestValues): IAccount = dataSource.getAccountInfo(account.sid)
}
