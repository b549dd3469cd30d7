/*
 * Holds account and person details plus a location. The companyName, firstName and middleName
 * fields are private, but they still take part in equals, hashCode and toString.
 */
package org.zalvelix.smartbcapi.api.response

data class SBCodeResponse(
        val accountNumber: String? = null,
        val address: String? = null,
        private val companyName: String? = null,
        private val firstName: String? = null,
        val lastName: String? = null,
        private val middleName: String? = null,
        val location: LocationResponse? = null
)
