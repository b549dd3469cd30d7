/*
 * Runs the sign-in side effects for an account in order: link it to analytics, log it, track an
 * authorization event, then create it in account storage. It hands the same account back.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.AccountStorage
import org.zalvelix.common.interfaces.Analytics
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.utils.Log

class OnSignedInListener(private val analytics: Analytics, private val accountStorage: AccountStorage) {
    fun onSignedIn(account: IAccount): IAccount {
        analytics.linkUser(account)
        Log.handleAccount(account)
        analytics.track("authorization")
        accountStorage.createAccount(account)
        return account
    }
}
