/*
 * Company view linking its Int id to its management company's Int id.
 */
package org.zalvelix.smartbcapi.api.response

data class CompanyResponse(
        val id: Int,
        val name: String?,
        val managementCompanyId: Int
)
