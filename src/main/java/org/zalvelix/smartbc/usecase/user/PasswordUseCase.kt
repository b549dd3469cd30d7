/*
 * Creates or changes the password through the user data source, depending on the request subtype.
 * It then checks that the returned account reports a password, copies the injected account's sid
 * onto it, and saves it in account storage.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.AccountStorage
import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class PasswordUseCase(private val account: IAccount,
                      private val accountStorage: AccountStorage,
                      private val dataSource: UserDataSource,
                      private val errorInterceptor: ErrorInterceptor)
    : InterceptableUseCase<PasswordUseCase.RequestValues, IAccount>() {
    override fun getErrorInterceptor() = errorInterceptor

    /**
     * Only CreatePassword and UpdatePassword are handled; any other subclass ends in an
     * IllegalStateException before the data source is called.
     */
    abstract class RequestValues : UseCase.RequestValues
    class CreatePassword(val password: String) : RequestValues()
    class UpdatePassword(val oldPassword: String, val newPassword: String) : RequestValues()

    override fun execute(requestValues: RequestValues): IAccount {
        val account = when (requestValues) {
            is CreatePassword -> executeCreatePwd(requestValues)
            is UpdatePassword -> executeChangePwd(requestValues)
            else -> throw IllegalStateException("Nothing to update with $requestValues")
        }
        /**
         * If the returned account lacks the password flag, check throws IllegalStateException, so
         * nothing is stored and no sid is copied.
         */
        check(account.hasPassword()) { "account must have a 'has_password' flag" }
        /**
         * The injected account's sid is copied on before the update, so the stored account keeps
         * that sid.
         */
        account.sid = this.account.sid
        accountStorage.updateAccount(account)
        return account
    }

    private fun executeCreatePwd(password: CreatePassword) = dataSource.createPassword(password.password)
    private fun executeChangePwd(password: UpdatePassword) = dataSource.updatePassword(password.oldPassword, password.newPassword)
}
