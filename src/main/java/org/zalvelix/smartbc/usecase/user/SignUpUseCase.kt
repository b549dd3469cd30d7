/*
 * Registers a new user through the data source with a login, a password, three name parts and a
 * code, then reports the created account to OnSignedInListener. Sign-up therefore ends with the
 * same signed-in handoff as the sign-in use cases, and the listener is skipped if signUp throws.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.smartbc.usecase.UseCase

class SignUpUseCase(private val dataSource: UserDataSource,
                    private val onSignedInListener: OnSignedInListener
) : UseCase<SignUpUseCase.RequestValues, IAccount>() {

    override fun execute(requestValues: RequestValues): IAccount {
        val account = dataSource.signUp(requestValues.login, requestValues.pwd,
                requestValues.name, requestValues.surname, requestValues.patronymic,
                requestValues.code)
        onSignedInListener.onSignedIn(account)
        return account
    }

    class RequestValues(val login: String,
                        val pwd: String,
                        val name: String,
                        val surname: String,
                        val patronymic: String,
                        val code: String) : UseCase.RequestValues
}
