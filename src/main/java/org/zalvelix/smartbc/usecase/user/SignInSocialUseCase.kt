/*
 * Signs in with a social network and its access token through the data source, then reports the
 * account to OnSignedInListener and returns it. The listener runs only if signIn returns normally.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.SocialNetwork
import org.zalvelix.smartbc.usecase.UseCase

class SignInSocialUseCase(private val dataSource: UserDataSource,
                          private val onSignedInListener: OnSignedInListener
) : UseCase<SignInSocialUseCase.RequestValues, IAccount>(
) {
    override fun execute(requestValues: RequestValues): IAccount {
        val account = dataSource.signIn(requestValues.socialNetwork, requestValues.accessToken)
        onSignedInListener.onSignedIn(account)
        return account
    }

    class RequestValues(val socialNetwork: SocialNetwork, val accessToken: String) : UseCase.RequestValues
}
