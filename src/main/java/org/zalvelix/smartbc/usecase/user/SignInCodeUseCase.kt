/*
 * Signs in with a login and a code through the data source, then passes the resulting account to
 * OnSignedInListener before returning it. If signInWithCode throws, the listener is never called.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.smartbc.usecase.UseCase

class SignInCodeUseCase(private val onSignedInListener: OnSignedInListener, private val dataSource: UserDataSource) : UseCase<SignInCodeUseCase.RequestValues, IAccount>() {

    override fun execute(requestValues: RequestValues): IAccount {
        val account = dataSource.signInWithCode(requestValues.login, requestValues.code)
        onSignedInListener.onSignedIn(account)
        return account
    }

    class RequestValues(val login: String,
                        val code: String) : UseCase.RequestValues
}
