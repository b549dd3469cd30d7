/*
 * Passport details of an account; every field, issue date included, is a nullable String.
 */
package org.zalvelix.smartbcapi.api.response

data class AccountPassportResponse(
        val serial: String?,
        val number: String?,
        val issuingAuthority: String?,
        val issueDate: String?
)
