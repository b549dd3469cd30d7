/*
 * Resets a password by passing the mobile number, new password and code to the user data source,
 * and returns the account it gives back.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.smartbc.usecase.UseCase

/**
 * Extends UseCase directly, so it supplies no error interceptor, and the returned account is not
 * saved to account storage.
 */
class ResetPasswordUseCase(private val dataSource: UserDataSource) : UseCase<ResetPasswordUseCase.RequestValues, IAccount>() {
    class RequestValues(val mobile: String, val newPassword: String, val code: String) : UseCase.RequestValues

    override fun execute(requestValues: RequestValues): IAccount {
        return dataSource.resetPassword(requestValues.mobile, requestValues.newPassword, requestValues.code)
    }
}
