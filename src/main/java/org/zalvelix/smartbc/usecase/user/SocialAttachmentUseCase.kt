/*
 * Attaches or detaches one social network on the current account through the data source, then
 * mirrors the change in the account's socialNetworks array and persists it. Callers choose
 * AttachValues or DetachValues, which set the attach flag and whether a token is present. No-op
 * cases return the account without a server call or a storage write.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.AccountStorage
import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.SocialNetwork
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class SocialAttachmentUseCase(private val account: IAccount, private val dataSource: UserDataSource,
                              private val accountStorage: AccountStorage,
                              private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<SocialAttachmentUseCase.RequestValues,
        IAccount>() {
    override fun getErrorInterceptor(): ErrorInterceptor {
        return errorInterceptor;
    }

    override fun execute(requestValues: RequestValues): IAccount {
        // UNKNOWN is ignored outright: the account is returned with no server call and no storage
        // write.
        if (requestValues.socialNetwork == SocialNetwork.UNKNOWN) return account
        // The array is copied into a set so adding or removing one network is simple and
        // duplicates collapse. The rebuilt array follows HashSet order, not the original order.
        val networks = account.socialNetworks.toHashSet()
        if (requestValues.attach) {
            if (account.isSocialAttached(requestValues.socialNetwork)) {
                return account
            }
            // The !! relies on attach being true only together with a token, which AttachValues
            // provides.
            dataSource.attachSocial(requestValues.socialNetwork, requestValues.accessToken!!)
            networks += requestValues.socialNetwork
        } else {
            if (!account.isSocialAttached(requestValues.socialNetwork)) {
                return account
            }
            dataSource.detachSocial(requestValues.socialNetwork)
            networks -= requestValues.socialNetwork
        }

        // The local copy changes only after the server call returns, so a failed call leaves the
        // account and storage as they were. For example, detaching B from {A, B} stores {A}.
        account.socialNetworks = networks.toTypedArray()
        accountStorage.updateAccount(account)
        return account
    }

    abstract class RequestValues(val socialNetwork: SocialNetwork, val accessToken: String?, val attach: Boolean) : UseCase.RequestValues
    class AttachValues(socialNetwork: SocialNetwork, accessToken: String) : RequestValues(socialNetwork, accessToken, true)
    class DetachValues(socialNetwork: SocialNetwork) : RequestValues(socialNetwork, null, false)
}
