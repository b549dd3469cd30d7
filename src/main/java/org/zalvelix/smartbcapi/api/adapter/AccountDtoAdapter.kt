/*
 * Converts account API responses into domain account models. create copies the plain fields, turns
 * string lists into enum arrays and uses empty arrays or lists when a collection is null. It fills
 * the management company, company, passport and QR code only when the response has them.
 * createAccountPassport joins serial and number into one string, and parseAccountRole maps role
 * names it cannot read to UNKNOWN instead of throwing.
 */
package org.zalvelix.smartbcapi.api.adapter

import org.zalvelix.common.model.SocialNetwork
import org.zalvelix.common.model.account.Account
import org.zalvelix.common.model.account.AccountCompact
import org.zalvelix.common.model.account.AccountPassport
import org.zalvelix.common.model.account.AccountRole
import org.zalvelix.common.model.account.Manager
import org.zalvelix.common.model.account.Notification
import org.zalvelix.common.utils.DateUtils
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbcapi.api.response.AccountCompactResponse
import org.zalvelix.smartbcapi.api.response.AccountPassportResponse
import org.zalvelix.smartbcapi.api.response.AccountResponse
import java.util.Locale

class AccountDtoAdapter {

    fun create(accountResponse: AccountResponse): Account =
        Account().apply {
            id = accountResponse.id
            name = accountResponse.name
            surname = accountResponse.surname
            patronymic = accountResponse.patronymic
            mobile = accountResponse.mobile
            setHasPassword(accountResponse.hasPassword)

            // The Manager is built only when the response has one, otherwise it stays null.
            manager = accountResponse.manager?.let { Manager(it.id, it.name, it.surname, it.patronymic) }
            ownerLocations = accountResponse.ownedLocations ?: ArrayList()
            // Roles go through parseAccountRole, so a bad role name becomes UNKNOWN. Notification
            // names are not guarded like that: they are upper-cased and passed straight to
            // valueOf.
            setRoles(accountResponse.roles?.map { parseAccountRole(it) }?.toTypedArray() ?: emptyArray())
            setNotifications(accountResponse.notifications?.map { Notification.valueOf(it.toUpperCase(Locale.ROOT)) }?.toTypedArray()
                    ?: emptyArray())
            socialNetworks = accountResponse.socialNetworks?.map { SocialNetwork.valueOfByApiName(it) }?.toTypedArray()
                    ?: emptyArray()

            // Inside this nested apply, names without a receiver resolve against the management
            // company response first and then the Account, so the values come from the nested
            // object and the targets are Account fields.
            accountResponse.managementCompany?.apply {
                managementCompanyId = id
                setManagementCompanyName(name)
                managementCompanyLogo = logo
            }

            isTemporary = accountResponse.temporary

            accountResponse.company?.apply {
                // The company id in the response is converted with toLong() before it is stored.
                setCompanyId(id.toLong())
                companyName = name
            }

            // Passport and QR code are assigned only when present, so otherwise the Account keeps
            // its defaults.
            accountResponse.passport?.let { passport = createAccountPassport(it) }
            accountResponse.qrCode?.let { passportQRCode = it }
        }

    fun createCompact(accountResponse: AccountCompactResponse): AccountCompact =
        AccountCompact(accountResponse.id, accountResponse.name, accountResponse.surname, accountResponse.patronymic)

    /**
     * With serial "12 34" and number "567890" the result is "12 34 567890". An empty or null
     * serial gives the number alone, which may be null. An empty number gives the serial alone.
     */
    fun createAccountPassport(passportResponse: AccountPassportResponse): AccountPassport {
        val serial: String?
        serial = if (passportResponse.serial.isNullOrEmpty()) {
            passportResponse.number
        } else if (!passportResponse.number.isNullOrEmpty()) {
            "${passportResponse.serial} ${passportResponse.number}"
        } else {
            passportResponse.serial
        }
        // The issue date is null when absent, otherwise it is parsed by DateUtils.parseApiFormat
        // with true as its second argument.
        return AccountPassport(
            serial,
            passportResponse.issuingAuthority,
            passportResponse.issueDate?.let { DateUtils.parseApiFormat(it, true) }
        )
    }

    /**
     * A null string fails at !! and an unknown name fails in valueOf. Both are caught, logged, and
     * turned into UNKNOWN. Locale.ROOT keeps upper-casing independent of the device locale.
     */
    private fun parseAccountRole(str: String?): AccountRole =
        try {
            str!!.toUpperCase(Locale.ROOT).let { AccountRole.valueOf(it) }
        } catch (e: Exception) {
            Log.w(e.message)
            AccountRole.UNKNOWN
        }

}
