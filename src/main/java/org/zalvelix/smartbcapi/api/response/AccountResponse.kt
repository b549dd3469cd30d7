/*
 * Full account view: only id, hasPassword and temporary are non-null, and everything else may be
 * absent. The manager and the management company use the nested types below. Company and passport
 * reuse the separate top-level response classes.
 */
package org.zalvelix.smartbcapi.api.response

data class AccountResponse(
        val id: Long,
        val name: String?,
        val surname: String?,
        val patronymic: String?,
        val mobile: String?,
        val hasPassword: Boolean,
        val manager: ManagerResponse?,
        val roles: ArrayList<String>?,
        val notifications: ArrayList<String>?,
        val socialNetworks: ArrayList<String>?,
        val ownedLocations: ArrayList<Long>?,
        val managementCompany: ManagementCompanyResponse?,
        val temporary: Boolean,
        val company: CompanyResponse?,
        val passport: AccountPassportResponse?,
        val qrCode: String?
) {

    /**
     * Holds the same four fields as AccountCompactResponse, but as its own nested type.
     */
    data class ManagerResponse(
            val id: Long,
            val name: String?,
            val surname: String?,
            val patronymic: String?
    )

    data class ManagementCompanyResponse(
            val id: Long,
            val name: String?,
            val logo: String?
    )
}
