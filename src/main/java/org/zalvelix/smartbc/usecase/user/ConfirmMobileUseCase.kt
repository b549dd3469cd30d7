/*
 * Confirms the mobile number with a code through the user data source and saves the account it
 * returns in account storage. Before saving, it gives that account the sid of the injected
 * account, and returns the same object.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.AccountStorage
import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class ConfirmMobileUseCase(private val account: IAccount,
                           private val accountStorage: AccountStorage,
                           private val dataSource: UserDataSource,
                           private val errorInterceptor: ErrorInterceptor)
    : InterceptableUseCase<ConfirmMobileUseCase.RequestValues, IAccount>() {
    override fun getErrorInterceptor() = errorInterceptor

    class RequestValues(val code: String) : UseCase.RequestValues

    override fun execute(requestValues: RequestValues): IAccount {
        val account = dataSource.confirmMobile(requestValues.code)
        // The account from the data source gets the injected account's sid before it is stored, so
        // the saved copy keeps that sid.
        account.sid = this.account.sid
        accountStorage.updateAccount(account)
        return account
    }
}
