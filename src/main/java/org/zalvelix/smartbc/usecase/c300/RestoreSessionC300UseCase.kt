/*
 * Logs into C300 again with a known user and stores the result the same way LoginC300UseCase does,
 * but without taking fresh credentials in the request.
 */
package org.zalvelix.smartbc.usecase.c300

import java.io.IOException

import org.zalvelix.common.c300.UserC300
import org.zalvelix.common.data.C300DataSource
import org.zalvelix.common.data.UserC300Storage
import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.request.ProviderInfoRequestValues

class RestoreSessionC300UseCase(
    private val c300DataSource: C300DataSource,
    private val account: IAccount,
    private val userC300: UserC300?,
    private val userC300Storage: UserC300Storage,
    private val dataSource: UserDataSource,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<ProviderInfoRequestValues, UserC300>() {
    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: ProviderInfoRequestValues): UserC300 {
        // The injected userC300 takes priority, and UserDataSource is read only when it is null.
        // An injected user is therefore reused on every execute of this instance.
        val c300User = userC300 ?: dataSource.getC300User()
        val returnedUser = c300DataSource.login(c300User)
        // Storage failures are logged and ignored, as in the login flow, and the returned user is
        // handed back either way.
        try {
            userC300Storage.updateAccount(returnedUser, account)
            userC300Storage.updateProvider(requestValues.providerInfo, account)
            dataSource.updateC300User(returnedUser)
        } catch (e: Exception) {
            Log.e(e)
        }
        return returnedUser
    }
}
