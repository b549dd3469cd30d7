/*
 * Tears down local and remote state for the signed-in user, in this order: scheduled jobs, C300
 * settings, notifications, analytics and log identity, the push token, the server session, and
 * finally the stored account. It returns true whenever it completes.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.AccountStorage
import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.Analytics
import org.zalvelix.common.interfaces.FirebaseInstance
import org.zalvelix.common.interfaces.JobServiceManager
import org.zalvelix.common.interfaces.NotificationHelper
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.UseCase
import org.zalvelix.smartbc.usecase.c300.RemoveC300SettingsUseCase

class SignOutUseCase(private val analytics: Analytics, private val dataSource: UserDataSource, private val storage: AccountStorage,
                     private val firebaseInstance: FirebaseInstance,
                     private val notificationHelper: NotificationHelper, private val removeC300SettingsUseCase: RemoveC300SettingsUseCase,
                     private val jobServiceManager: JobServiceManager
) : UseCase<NoRequestValues, Boolean>() {

    override fun execute(requestValues: NoRequestValues): Boolean {
        jobServiceManager.cancelJob()
        removeC300SettingsUseCase.execute(NoRequestValues.NO_VALUES)
        notificationHelper.removeAllNotifications()
        analytics.unlinkUser()
        Log.handleAccount(null)
        // Clearing the stored token makes SendPushTokenUseCase send a token again after the next
        // sign-in, because its up-to-date check will find no match.
        storage.deletePushToken()
        firebaseInstance.invalidateToken()

        // A server sign-out failure is logged and swallowed so the local account is still deleted.
        // An exception from any earlier step is not caught and aborts before signOut and
        // deleteAccount.
        try {
            dataSource.signOut()
        } catch (e: Exception) {
            Log.ec(e)
        }

        storage.deleteAccount()
        return true
    }
}
