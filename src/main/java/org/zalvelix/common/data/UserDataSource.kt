/*
 * Declares account calls: several sign-in routes, sign-up, mobile confirmation, profile,
 * notification and password changes, confirmation codes, the push token, social links,
 * subordinates, user search, the C300 user and the user's added locations. Most methods declare
 * IOException; signIn(phone), the three updateAccount overloads and sendPushToken do not.
 */
package org.zalvelix.common.data

import java.io.IOException

import org.zalvelix.common.c300.UserC300
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.ConfirmationCode
import org.zalvelix.common.model.SocialNetwork
import org.zalvelix.common.model.account.Account
import org.zalvelix.common.model.account.AccountCompact
import org.zalvelix.common.model.account.Notification
import org.zalvelix.common.model.location.UserLocation

interface UserDataSource {

    fun signIn(phone: String): IAccount

    /**
     * Has the same parameter types as signInWithCode below; the two differ only by name.
     */
    @Throws(IOException::class)
    fun signIn(phone: String, confirmationCode: String): IAccount

    @Throws(IOException::class)
    fun signIn(socialNetwork: SocialNetwork, token: String): IAccount

    @Throws(IOException::class)
    fun signInWithCode(phone: String, code: String): IAccount

    /**
     * middleName, phone and email may be null; first name, last name and password are required.
     */
    @Throws(IOException::class)
    fun signUp(firstName: String, lastName: String, middleName: String?, phone: String?, email: String?, password: String): IAccount

    @Throws(IOException::class)
    fun confirmMobile(confirmationCode: String): IAccount

    @Throws(IOException::class)
    fun signOut(): Void

    @Throws(IOException::class)
    fun getAccountInfo(referenceId: String): IAccount

    fun updateAccount(name: String, phone: String): IAccount

    fun updateAccount(name: String, phone: String, email: String): IAccount

    /**
     * Takes notification settings as an Array rather than profile fields.
     */
    fun updateAccount(notifications: Array<Notification>): IAccount

    @Throws(IOException::class)
    fun createPassword(password: String): IAccount

    @Throws(IOException::class)
    fun updatePassword(oldPassword: String, newPassword: String): IAccount

    @Throws(IOException::class)
    fun requestConfirmationCode(phone: String, email: String): Void

    /**
     * Takes only a phone and returns a ConfirmationCode, while requestConfirmationCode needs phone
     * and email.
     */
    @Throws(IOException::class)
    fun requestConfirmationCodeV2(phone: String): ConfirmationCode

    @Throws(IOException::class)
    fun resetPassword(phone: String, confirmationCode: String, password: String): IAccount

    fun sendPushToken(pushToken: String): Void

    @Throws(IOException::class)
    fun attachSocial(socialNetwork: SocialNetwork, token: String): Void

    @Throws(IOException::class)
    fun detachSocial(socialNetwork: SocialNetwork): Void

    @Throws(IOException::class)
    fun getSubordinates(): List<Account>

    /**
     * query is searched page by page, with pageSize setting the size.
     */
    @Throws(IOException::class)
    fun searchUsers(query: String, page: Int, pageSize: Int): List<AccountCompact>

    @Throws(IOException::class)
    fun getC300User(): UserC300

    @Throws(IOException::class)
    fun updateC300User(user: UserC300)

    @Throws(IOException::class)
    fun getAddedLocations(): List<UserLocation>

    /**
     * Takes only a location id; getAddedLocations returns UserLocation objects.
     */
    @Throws(IOException::class)
    fun putAddedLocation(id: Long)

}
