/*
 * Signs an unauthorized account in by its device id, but only when the settings report the Prodom
 * flavor. Otherwise the injected account comes back unchanged. On success the new session id is
 * copied into the injected account and the returned account is persisted.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.AccountStorage
import org.zalvelix.common.data.SettingsDataSource
import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.UseCase

class SignInDeviceIdUseCase(private val account: IAccount, private val accountStorage: AccountStorage,
                            private val dataSource: UserDataSource,
                            private val settingsDataSource: SettingsDataSource) : UseCase<NoRequestValues, IAccount>() {


    override fun execute(requestValues: NoRequestValues): IAccount {
        if (this.account.isAuthorized) {
            Log.i("account already authorized => skip device_id registration")
            return this.account
        }
        if (!settingsDataSource.isProdom()) {
            Log.i("sign in with deviceId is supported only in 'Prodom' flavor")
            return this.account
        }
        // The returned account is a separate object. Only its sid is copied into the injected
        // account, while the whole new account goes to storage and is returned to the caller.
        val account =  dataSource.signIn(this.account.deviceId)
        this.account.sid = account.sid
        accountStorage.updateAccount(account)
        return account
    }
}
