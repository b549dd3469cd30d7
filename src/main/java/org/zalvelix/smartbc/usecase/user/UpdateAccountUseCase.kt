/*
 * Updates the user's account through the data source for one of three request kinds: notification
 * settings, name fields, or a mobile number with a code. execute picks the private method by
 * request subtype, and each method makes one data source call. The returned account is then
 * stamped with the current session id, saved to account storage and returned. If notifications
 * include PUSH, a push token is registered first when storage has none. getErrorInterceptor
 * supplies the injected interceptor.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.AccountStorage
import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.account.Notification
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.UseCase

class UpdateAccountUseCase(
    private val account: IAccount,
    private val accountStorage: AccountStorage,
    private val dataSource: UserDataSource,
    private val sendPushTokenUseCase: SendPushTokenUseCase,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<UpdateAccountUseCase.RequestValues, IAccount>() {

    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: RequestValues): IAccount {
        // RequestValues is abstract, so any subclass other than the three handled here throws
        // IllegalStateException before anything is stored.
        val result = when (requestValues) {
            is NotificationRequest -> executeNotificationUpdate(requestValues)
            is UserInfoRequest -> executeUserInfoUpdate(requestValues)
            is UpdateMobileRequest -> executeUpdateMobile(requestValues)
            else -> throw IllegalStateException("Nothing to update with $requestValues")
        }
        // The stored account takes its sid from the injected account, whatever the data source put
        // in the result.
        result.sid = account.sid
        accountStorage.updateAccount(result)
        return result
    }

    private fun executeNotificationUpdate(request: NotificationRequest): IAccount {
        // Push notifications need a registered push token first
        if (request.notifications.any { it == Notification.PUSH } && !accountStorage.hasPushToken()) {
            // If registration fails, the error is logged and rethrown, so the notification update
            // is not sent and storage is left unchanged.
            try {
                sendPushTokenUseCase.execute(NoRequestValues.NO_VALUES)
            } catch (e: Exception) {
                Log.ec("Push token registration failed", e)
                throw e
            }
        }
        return dataSource.updateAccount(request.notifications)
    }

    private fun executeUserInfoUpdate(request: UserInfoRequest): IAccount {
        return dataSource.updateAccount(request.name, request.surname, request.patronymic)
    }

    private fun executeUpdateMobile(request: UpdateMobileRequest): IAccount {
        // The code is passed along with the mobile number in the same update call.
        return dataSource.updateAccount(request.mobile, request.code)
    }

    abstract class RequestValues : UseCase.RequestValues
    class NotificationRequest(val notifications: Array<Notification>) : RequestValues()
    class UserInfoRequest(val name: String, val surname: String, val patronymic: String) : RequestValues()
    class UpdateMobileRequest(val mobile: String, val code: String) : RequestValues()

}
