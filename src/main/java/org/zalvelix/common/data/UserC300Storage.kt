/*
 * Declares storage of a UserC300 and an external service provider, each under the IAccount passed
 * in, with restore, update and delete for both.
 */
package org.zalvelix.common.data

import org.zalvelix.common.c300.UserC300
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.location.ExternalServiceProviderInfo

interface UserC300Storage {

    /**
     * Both restore methods return nullable results, so callers must handle null.
     */
    fun restoreProvider(account: IAccount): ExternalServiceProviderInfo?

    fun restoreAccount(account: IAccount): UserC300?

    fun updateProvider(provider: ExternalServiceProviderInfo, account: IAccount)

    /**
     * The UserC300 comes first and the IAccount it belongs to second.
     */
    fun updateAccount(account: UserC300, iAccount: IAccount)

    fun deleteProvider(account: IAccount)

    fun deleteAccount(account: IAccount)

}
