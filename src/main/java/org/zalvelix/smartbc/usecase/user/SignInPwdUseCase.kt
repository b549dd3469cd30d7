/*
 * Signs in with a login and a password through the data source, then hands the account to
 * OnSignedInListener and returns it. A throwing signIn skips the listener.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.smartbc.usecase.UseCase

class SignInPwdUseCase(private val onSignedInListener: OnSignedInListener,
                       private val dataSource: UserDataSource) : UseCase<SignInPwdUseCase.RequestValues, IAccount>() {

    override fun execute(requestValues: RequestValues): IAccount {
        val account = dataSource.signIn(requestValues.login, requestValues.pwd)
        onSignedInListener.onSignedIn(account)
        return account
    }

    class RequestValues(val login: String,
                        val pwd: String) : UseCase.RequestValues
}
