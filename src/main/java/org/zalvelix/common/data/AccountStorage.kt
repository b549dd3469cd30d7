/*
 * Declares a store for one account, with no id parameter, plus a push token string and a selected
 * location id held as a Long.
 */
package org.zalvelix.common.data

import org.zalvelix.common.interfaces.IAccount

interface AccountStorage {

    fun getAccount(): IAccount

    fun updateAccount(account: IAccount)

    fun createAccount(account: IAccount)

    fun deleteAccount()

    fun deletePushToken()

    fun savePushToken(token: String)

    fun getPushToken(): String

    fun hasPushToken(): Boolean

    fun getSelectedLocation() : Long

    fun putSelectedLocation(id: Long)
}
