/*
 * Logs a user into C300 with an email and a password and then saves the returned user and the
 * provider info against the local account. The password is encrypted before the login call. The
 * login call must succeed before anything is stored, and the storing steps after it are best
 * effort.
 */
package org.zalvelix.smartbc.usecase.c300

import java.io.IOException

import org.zalvelix.common.c300.UserC300
import org.zalvelix.common.data.C300DataSource
import org.zalvelix.common.data.UserC300Storage
import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.location.ExternalServiceProviderInfo
import org.zalvelix.common.utils.Log
import org.zalvelix.common.utils.Password
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.request.ProviderInfoRequestValues

class LoginC300UseCase(
    private val c300DataSource: C300DataSource,
    private val account: IAccount,
    private val userC300Storage: UserC300Storage,
    private val dataSource: UserDataSource,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<LoginC300UseCase.RequestValues, UserC300>() {
    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: RequestValues): UserC300 {
        // Password.encrypt runs on the client, so the data source only receives the encrypted form
        // of pwd.
        val encryptedPassword = Password.encrypt(requestValues.pwd)
        val user = UserC300(requestValues.email, encryptedPassword)
        val returnedUser = c300DataSource.login(user)
        // Storing failures are logged and swallowed, so a successful login still returns the user.
        // The three updates run in order, and the first one that throws skips the rest.
        try {
            userC300Storage.updateAccount(returnedUser, account)
            userC300Storage.updateProvider(requestValues.providerInfo, account)
            dataSource.updateC300User(returnedUser)
        } catch (e: Exception) {
            Log.e(e)
        }
        return returnedUser
    }

    /**
     * Carries the credentials together with the provider info that is written to the account after
     * login.
     */
    class RequestValues(val email: String, val pwd: String, providerInfo: ExternalServiceProviderInfo)
        : ProviderInfoRequestValues(providerInfo)
}
