/*
 * Registers the device's Firebase push token with the backend only when it differs from the last
 * token stored in AccountStorage. Every exit returns true, including the skip paths, so the result
 * never tells whether anything was sent.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.AccountStorage
import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.FirebaseInstance
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.UseCase

open class SendPushTokenUseCase(private val account: IAccount,
                                private val userDataSource: UserDataSource,
                                private val accountStorage: AccountStorage,
                                private val firebaseInstance: FirebaseInstance
) : UseCase<NoRequestValues, Boolean>() {

    override fun execute(requestValues: NoRequestValues): Boolean {
        Log.d("SendPushTokenUseCase()")
        if (!account.isAuthorized) {
            Log.i("User not registered => skip push token registration")
            return true
        }
        val firebaseId = firebaseInstance.token
        Log.d("fcm token: $firebaseId")
        if (firebaseId == null) {
            Log.w("User has not received a firebaseId yet => skip push token registration")
            return true
        }
        // The stored token is written only after a send completes, so a match means the backend
        // already has this token and the network call is skipped.
        if (firebaseId == accountStorage.getPushToken()) {
            Log.i("token is up-to-date => skip push token registration")
            return true
        }
        // The old token is cleared before sending and the new one is saved after sendPushToken
        // returns. If the send throws, no matching token stays stored, so the next run tries
        // again.
        accountStorage.deletePushToken()
        userDataSource.sendPushToken(firebaseId)
        accountStorage.savePushToken(firebaseId)
        return true
    }
}
