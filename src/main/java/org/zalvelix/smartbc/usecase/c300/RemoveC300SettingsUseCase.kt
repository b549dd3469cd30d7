/*
 * Clears the locally kept C300 state for an authorized account. Both tracked bill lists are
 * emptied, then the C300 account and provider links are deleted from UserC300Storage.
 */
package org.zalvelix.smartbc.usecase.c300

import org.zalvelix.common.data.BillsPreferencesDataSource
import org.zalvelix.common.data.UserC300Storage
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.NoRequestValues

class RemoveC300SettingsUseCase(
        private val account: IAccount,
        private val preferencesDataSource: BillsPreferencesDataSource,
        private val userC300Storage: UserC300Storage,
        private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<NoRequestValues, Boolean>() {
    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: NoRequestValues): Boolean {
        // An unauthorized account gets an IllegalStateException rather than false, so execute only
        // ever returns true.
        if (account.isAuthorized) {
            //existing lists clear
            preferencesDataSource.putPaidBillsList(listOf())
            // With empty lists, a later run of PaymentC300EventCreator treats every bill as new
            // and creates its events again.
            preferencesDataSource.putAwaitingBillsList(listOf())
            //deleting C300 account and provider
            userC300Storage.deleteAccount(account)
            userC300Storage.deleteProvider(account)
            return true
        } else throw IllegalStateException("account is null => user not authorized")
    }
}
